package tr.com.renvolin.infumialib.misc;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.http.Http;

/**
 * a class that asks the GitHub releases API for a repository's latest release.
 */
public final class GitHubUpdateChecker {

  /**
   * the address of the releases API, the public one unless the GITHUB_API_URL setting names
   * another.
   */
  @NotNull
  private static final String API = Envs.get("GITHUB_API_URL", "https://api.github.com");

  @NotNull
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * ctor.
   */
  private GitHubUpdateChecker() {
    super();
  }

  /**
   * tells the console when the latest release of owner/repo is newer than the running version.
   * A failed check is only logged.
   *
   * @param console the console to tell.
   * @param logger the logger of failures.
   * @param version the running version.
   * @param name the name of the program.
   * @param owner the repository owner.
   * @param repo the repository name.
   */
  public static void checkForUpdate(@NotNull final Audience console, @NotNull final Logger logger,
                                    @NotNull final String version, @NotNull final String name,
                                    @NotNull final String owner, @NotNull final String repo) {
    final var uri = URI.create("%s/repos/%s/%s/releases/latest".formatted(GitHubUpdateChecker.API, owner, repo));
    try {
      final var body = Http.getString(uri);
      if (body.isEmpty()) {
        logger.warn("Could not check for updates of {}: no release at {}", name, uri);
        return;
      }
      final var release = GitHubUpdateChecker.MAPPER.readTree(body.get());
      final var latest = Version.parse(release.path("tag_name").asText());
      if (latest.compareTo(Version.parse(version)) > 0) {
        console.sendMessage(Component.text(
          "A new version of %s is available: %s (running %s). %s".formatted(name, latest, version, release.path("html_url").asText()),
          NamedTextColor.YELLOW));
      }
    } catch (final IOException | RuntimeException e) {
      logger.warn("Could not check for updates of {}: {}", name, e.toString());
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
