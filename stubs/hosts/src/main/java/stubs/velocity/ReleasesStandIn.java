/*
 * Stand-in for the GitHub releases API (GET /repos/{owner}/{repo}/releases/latest), on loopback:
 * answers the latest release that the run set for each owner/repo, and 404 for anything else.
 */
package stubs.velocity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * the releases API stand-in.
 */
public final class ReleasesStandIn {

  private ReleasesStandIn() {
  }

  /**
   * starts the stand-in.
   *
   * @param port the port on 127.0.0.1, 0 for any free one.
   * @param latest the latest release tag of each "owner/repo".
   *
   * @return the started server.
   *
   * @throws IOException if the port can't be bound.
   */
  @NotNull
  public static HttpServer start(final int port, @NotNull final Map<String, String> latest) throws IOException {
    final var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    final var address = "http://127.0.0.1:" + server.getAddress().getPort();
    final var mapper = new ObjectMapper();
    server.createContext("/repos/", exchange -> {
      final var parts = exchange.getRequestURI().getPath().split("/");
      // /repos/{owner}/{repo}/releases/latest
      final var tag = parts.length == 6 && "releases".equals(parts[4]) && "latest".equals(parts[5])
        ? latest.get(parts[2] + "/" + parts[3]) : null;
      final var body = (tag == null
        ? mapper.writeValueAsString(Map.of("message", "Not Found"))
        : mapper.writeValueAsString(Map.of(
          "tag_name", tag,
          "html_url", "%s/%s/%s/releases/tag/%s".formatted(address, parts[2], parts[3], tag))))
        .getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(tag == null ? 404 : 200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return server;
  }
}
