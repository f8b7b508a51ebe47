/*
 * Represents this proxy as a server entry named "proxy-" plus an id and broadcasts it on the
 * "proxy" channel each time run is called; it also rewrites the ping's online count from the
 * ServerTracker cache. The info is built once in the constructor, so every publish sends the same
 * snapshot, creation timestamp included.
 */
package tr.com.renvolin.infumialib.platform.velocity.multiserver;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyPingEvent;
import com.velocitypowered.api.proxy.ProxyServer;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import lombok.AccessLevel;
import lombok.experimental.FieldDefaults;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.tracker.ServerTracker;

/**
 * Lombok makes both fields private and final.
 */
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public final class ProxySynchronizer implements Runnable {

  @NotNull
  Definition.ServerInfo info;

  @NotNull
  ServerTracker serverTracker;

  /**
   * ctor.
   *
   * @param server proxy server.
   * @param id server id.
   * @param serverTracker server tracker.
   */
  public ProxySynchronizer(
      @NotNull final ProxyServer server,
      @NotNull final String id,
      @NotNull final ServerTracker serverTracker) {
    // The MOTD is serialized to Gson JSON, with the fallback text used when it is null; host and
    // port come from the proxy's bound address.
    this(
        Definition.ServerInfo.of(
            Definition.Server.of("proxy-" + id, id, "proxy"),
            GsonComponentSerializer.gson()
                .serializeOr(server.getConfiguration().getMotd(), "Fallback MOTD!"),
            server.getBoundAddress().getHostName(),
            server.getBoundAddress().getPort(),
            -1,
            System.currentTimeMillis(),
            -1.0,
            -1.0),
        serverTracker);
  }

  /**
   * ctor.
   *
   * @param server proxy server.
   * @param serverTracker server tracker.
   */
  public ProxySynchronizer(
      @NotNull final ProxyServer server, @NotNull final ServerTracker serverTracker) {
    // A random UUID gives each synchronizer a distinct id.
    this(server, UUID.randomUUID().toString(), serverTracker);
  }

  /**
   * ctor.
   *
   * @param info server info.
   * @param serverTracker server tracker.
   */
  public ProxySynchronizer(
      @NotNull final Definition.ServerInfo info, @NotNull final ServerTracker serverTracker) {
    if (info == null) {
      throw new NullPointerException("info is marked non-null but is null");
    }
    if (serverTracker == null) {
      throw new NullPointerException("serverTracker is marked non-null but is null");
    }
    this.info = info;
    this.serverTracker = serverTracker;
  }

  /**
   * Only counts of 1 or more are summed, so negative counts cannot lower the total, e.g. 3, -1, 0
   * and 5 give 8.
   */
  @Subscribe
  public void onPing(final ProxyPingEvent event) {
    event.setPing(event.getPing()
        .asBuilder()
        .onlinePlayers(this.serverTracker.servers().asMap().values().stream()
            .mapToInt(Definition.PlayerCount::playerCount)
            .filter(value -> value >= 1)
            .sum())
        .build());
  }

  /**
   * Writes the cache size and keys to standard output, then publishes the unchanged info.
   */
  @Override
  public void run() {
    final ConcurrentMap<String, Definition.ServerInfo> map =
        this.serverTracker.servers().asMap();
    System.out.printf("Server cache size: %s, Server caches: %s%n", map.size(), map.keySet());
    ProxyMessenger.get().publish("proxy", this.info.toProto());
  }
}
