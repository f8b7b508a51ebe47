/*
 * Client for the "player" HTTP API, shared as one lazily created instance; server() queries its
 * "server" endpoint for one player by unique id and returns whatever Http.getString yields for
 * that URI.
 */
package tr.com.renvolin.infumialib.http.impl;

import java.net.URI;
import java.util.Optional;

import lombok.SneakyThrows;
import org.apache.http.client.utils.URIBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.http.Http;
import tr.com.renvolin.infumialib.http.HttpApi;

public final class ApiPlayer extends HttpApi {
  @Nullable
  private static ApiPlayer lazyInstance;

  /**
   * Field initializers run after the super constructor, so path() already sees the state set by
   * super(address, "player").
   */
  private final URI serverUrl = URI.create(this.path("server"));

  private ApiPlayer(@NotNull final String address) {
    super(address, "player");
  }

  @NotNull
  public static ApiPlayer get() {
    if (ApiPlayer.lazyInstance == null) {
      ApiPlayer.lazyInstance = new ApiPlayer(RenvolinConfig.instance().apiEndpoint());
    }
    return ApiPlayer.lazyInstance;
  }

  @NotNull
  @SneakyThrows
  public Optional<String> server(@NotNull final String playerUniqueId) {
    return Http.getString(
      new URIBuilder(this.serverUrl).addParameter("playerUniqueId", playerUniqueId).build()
    );
  }
}
