/*
 * Stand-in for the cluster's public API service, the HTTP service behind
 * RenvolinConfig.apiEndpoint (and the "public-api" Redis channel). Only what the library calls:
 * GET <endpoint>/player/server?playerUniqueId=<id>, and the player login and quit events that the
 * service hands on to the proxies.
 */
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.definition.RedisChannels;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messengers.Messenger;
import tr.com.renvolin.infumialib.proto.Player;

/**
 * the API service stand-in: learns players' servers from the login events published on
 * "public-api", answers which server a player is on (404 when it knows none), and relays the login
 * and quit events to the proxy channel, where the proxies' player trackers listen.
 */
public final class ApiService implements AutoCloseable {

  /**
   * the channel the API service listens on.
   */
  public static final String CHANNEL = "public-api";

  @NotNull
  private final HttpServer http;

  @NotNull
  private final Messenger messenger = new Messenger.Base(ApiService.CHANNEL) {};

  /**
   * players' unique ids to the names of their servers.
   */
  private final Map<String, String> servers = new ConcurrentHashMap<>();

  /**
   * starts the service; the Redis client of {@link Kubernetes} must be set up.
   *
   * @param port the HTTP port on loopback, 0 for any free one.
   *
   * @throws IOException if the port can't be bound.
   */
  public ApiService(final int port) throws IOException {
    this.messenger.subscribe(Player.LoginEvent.getDefaultInstance(), event -> {
      final var user = event.getUser();
      this.servers.put(user.getUser().getId(), user.getServer().getName());
      System.out.printf("[api] %s logged in on %s%n", user.getUser().getName(), user.getServer().getName());
      this.messenger.publish(RedisChannels.PROXY_CHANNEL, event);
    });
    this.messenger.subscribe(Player.QuitEvent.getDefaultInstance(), event -> {
      final var user = event.getUser();
      this.servers.remove(user.getUser().getId());
      System.out.printf("[api] %s quit%n", user.getUser().getName());
      this.messenger.publish(RedisChannels.PROXY_CHANNEL, event);
    });
    this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.http.createContext("/player/server", this::server);
    this.http.start();
  }

  /**
   * starts the service with the settings API_PORT (8080), REDIS_HOST, REDIS_PORT and
   * REDIS_PASSWORD ("password").
   *
   * @param args unused.
   *
   * @throws IOException if the port can't be bound.
   */
  public static void main(final String[] args) throws IOException {
    Kubernetes.initRedis(Envs.get("REDIS_PASSWORD", "password"));
    final var service = new ApiService(Envs.getInt("API_PORT", 8080));
    System.out.printf("[api] API service stand-in on http://127.0.0.1:%s, listening on Redis channel %s%n", service.port(), ApiService.CHANNEL);
  }

  /**
   * the bound HTTP port.
   *
   * @return port.
   */
  public int port() {
    return this.http.getAddress().getPort();
  }

  @Override
  public void close() {
    this.messenger.unsubscribe(Player.LoginEvent.getDefaultInstance());
    this.messenger.unsubscribe(Player.QuitEvent.getDefaultInstance());
    this.http.stop(0);
  }

  private void server(@NotNull final HttpExchange exchange) throws IOException {
    final var server = this.servers.get(ApiService.parameter(exchange.getRequestURI().getRawQuery(), "playerUniqueId"));
    final var body = (server == null ? "no server known" : server).getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(server == null ? 404 : 200, body.length);
    try (exchange; final var out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @NotNull
  private static String parameter(@Nullable final String query, @NotNull final String name) {
    if (query != null) {
      for (final var pair : query.split("&")) {
        final var parts = pair.split("=", 2);
        if (parts.length == 2 && parts[0].equals(name)) {
          return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
        }
      }
    }
    return "";
  }
}
