package tr.com.renvolin.infumialib.misc;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.time.Duration;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Topics;
import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.kubernetes.KubeServer;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.proto.Heartbeat;
import tr.com.renvolin.infumialib.proto.ServerInfo;
import tr.com.renvolin.infumialib.redis.PubSub;

/**
 * a class that holds static method(s) for {@link ServerInfo}.
 */
public interface ServerInfos {
  /**
   * the server info cache.
   */
  Cache<String, ServerInfo> CACHE = Caffeine.newBuilder().expireAfterWrite(Duration.ofSeconds(3)).build();

  /**
   * finds an applicable server for given group.
   *
   * @param group the group to find an applicable server.
   *
   * @return an applicable server for given group.
   */
  @NotNull
  static Optional<ServerInfo> applicableServerFor(@NotNull final String group) {
    return ServerInfos.applicableServerFor(group, true);
  }

  /**
   * finds an applicable server for given group.
   *
   * @param group the group to find an applicable server.
   * @param current true to prefer the current server if it is in the group.
   *
   * @return an applicable server for given group.
   */
  @NotNull
  static Optional<ServerInfo> applicableServerFor(
    @NotNull final String group,
    final boolean current
  ) {
    // When asked, the current server wins if it is in the group and has a cached info, even if
    // another server has fewer players.
    if (current) {
      final KubeServer server = Servers.instance();
      if (server.group().equals(group)) {
        final ServerInfo info = ServerInfos.CACHE.getIfPresent(server.identifier());
        if (info != null) {
          return Optional.of(info);
        }
      }
    }
    // An unknown group and an empty group both give an empty result.
    final Collection<KubeServer> servers = Servers.BY_GROUP.get(group);
    if ((servers == null) || servers.isEmpty()) {
      return Optional.empty();
    }
    // The stream runs over a copy taken here rather than over the collection held by Servers.
    final Collection<KubeServer> prepared = new ObjectArrayList<>(servers);
    // Only active, unlocked servers with an info still in the cache are candidates. A server whose
    // info expired is skipped.
    final List<ServerInfo> applicableServers = prepared
      .stream()
      .filter(server -> server.isActive() && !server.isLocked())
      .map(KubeServer::identifier)
      .map(CACHE::getIfPresent)
      .filter(Objects::nonNull)
      .toList();
    if (applicableServers.isEmpty()) {
      return Optional.empty();
    }
    // On a tie in player count, the first server in iteration order is returned.
    return applicableServers.stream().min(Comparator.comparingInt(ServerInfo::getPlayerCount));
  }

  /**
   * creates a freshly created {@link ServerInfo}.
   *
   * @param playerCount the player count.
   * @param tps the tps.
   * @param msPerTick the ms/tick.
   * @param startTime the start time of the server.
   *
   * @return a freshly created {@link ServerInfo}.
   */
  @NotNull
  static ServerInfo createInfo(final int playerCount, final double tps, final double msPerTick, final long startTime) {
    // The server and description always come from this process, whatever the caller passes.
    return ServerInfo
      .newBuilder()
      .setServer(Protobuf.toProto(Servers.instance()))
      .setDescription(RenvolinConfig.instance().description())
      .setPlayerCount(playerCount)
      .setTps(tps)
      .setMsPerTick(msPerTick)
      .setStartTime(startTime)
      .build();
  }

  /**
   * creates a freshly created {@link ServerInfo}.
   *
   * @param playerCount the player count.
   * @param startTime the start time of the server.
   *
   * @return a freshly created {@link ServerInfo}.
   */
  @NotNull
  static ServerInfo createInfo(final int playerCount, final long startTime) {
    // -1 marks tps and ms/tick as not supplied.
    return ServerInfos.createInfo(playerCount, -1, -1, startTime);
  }

  /**
   * initializes the given redis api.
   *
   * @param pubSub the pub sub instance.
   * @param infoSupplier the information supplier.
   *
   * @return a task to send heartbeat.
   */
  @NotNull
  static Runnable init(@NotNull final PubSub pubSub, @NotNull final Supplier<ServerInfo> infoSupplier) {
    // The subscription is made once, when init is called. The returned task only sends, so the
    // caller must schedule it, and at least once every three seconds to stay in the cache.
    pubSub.subscribe(Heartbeat.getDefaultInstance(), ServerInfos::onHeartbeat);
    // The info is built fresh on every run, so it reflects the values at send time.
    return () -> pubSub.send("*", Heartbeat.newBuilder().setInfo(infoSupplier.get()).build());
  }

  /**
   * initializes the given redis api.
   *
   * @param infoSupplier the information supplier.
   *
   * @return a task to send heartbeat.
   */
  @NotNull
  static Runnable init(@NotNull final Supplier<ServerInfo> infoSupplier) {
    return ServerInfos.init(new PubSub(Topics.HEARTBEAT), infoSupplier);
  }

  /**
   * initializes the given redis api.
   *
   * @param startTime the start time of the server.
   * @param playerCountSupplier the player count supplier.
   *
   * @return a task to send heartbeat.
   */
  @NotNull
  static Runnable init(final long startTime, @NotNull final IntSupplier playerCountSupplier) {
    // The start time is fixed here and reused in every heartbeat.
    return ServerInfos.init(() -> ServerInfos.createInfo(playerCountSupplier.getAsInt(), startTime));
  }

  /**
   * initializes the given redis api.
   *
   * @param playerCountSupplier the player count supplier.
   *
   * @return a task to send heartbeat.
   */
  @NotNull
  static Runnable init(@NotNull final IntSupplier playerCountSupplier) {
    // The start time is taken when init is called, so call this at server startup.
    return ServerInfos.init(System.currentTimeMillis(), playerCountSupplier);
  }

  /**
   * called when we receive a heartbeat message from somewhere.
   *
   * @param heartbeat the heartbeat message.
   */
  private static void onHeartbeat(@NotNull final Heartbeat heartbeat) {
    final ServerInfo info = heartbeat.getInfo();
    // Each heartbeat resets that entry's three-second expiry.
    ServerInfos.CACHE.put(Protobuf.toServerIdentifier(info.getServer()), info);
  }
}
