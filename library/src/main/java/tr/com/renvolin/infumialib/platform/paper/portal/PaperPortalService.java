package tr.com.renvolin.infumialib.platform.paper.portal;

import com.google.protobuf.Empty;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.api.misc.PaperProtobuf;
import tr.com.renvolin.infumialib.proto.PortalServiceGrpc;
import tr.com.renvolin.infumialib.proto.Position;
import tr.com.renvolin.infumialib.proto.TeleportRequest;

/**
 * the portal service of this server: other servers ask it to put a player at a position here. It keeps the position
 * for the player and puts them there at once if they are online, else when they join this server.
 */
public final class PaperPortalService extends PortalServiceGrpc.PortalServiceImplBase implements Listener {

  /**
   * the requested positions by player id.
   */
  private final Map<UUID, Position> requests = new ConcurrentHashMap<>();

  @NotNull
  private final Plugin plugin;

  /**
   * ctor; listens to the players who join.
   *
   * @param plugin the plugin that owns the listener and the tasks.
   */
  public PaperPortalService(@NotNull final Plugin plugin) {
    this.plugin = plugin;
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @Override
  public void teleport(final TeleportRequest request, final StreamObserver<Empty> observer) {
    final var position = request.getPosition().getPosition();
    if (PaperProtobuf.toLocation(position) == null) {
      observer.onError(Status.NOT_FOUND.withDescription("no world " + position.getEarth().getName()).asRuntimeException());
      return;
    }
    final UUID id;
    try {
      id = UUID.fromString(request.getUser().getId());
    } catch (final IllegalArgumentException e) {
      observer.onError(Status.INVALID_ARGUMENT.withDescription("bad user id").asRuntimeException());
      return;
    }
    this.requests.put(id, position);
    Bukkit.getScheduler().runTask(this.plugin, () -> Bukkit.getOnlinePlayers().stream()
      .filter(player -> player.getUniqueId().equals(id))
      .findFirst()
      .ifPresent(this::apply));
    observer.onNext(Empty.getDefaultInstance());
    observer.onCompleted();
  }

  /**
   * puts the joining player at their requested position.
   *
   * @param event the join event.
   */
  @EventHandler
  public void onJoin(@NotNull final PlayerJoinEvent event) {
    this.apply(event.getPlayer());
  }

  /**
   * puts the given player at their requested position, if any, and forgets it.
   *
   * @param player the player.
   */
  private void apply(@NotNull final Player player) {
    final var position = this.requests.remove(player.getUniqueId());
    if (position == null) {
      return;
    }
    final var location = PaperProtobuf.toLocation(position);
    if (location != null) {
      player.teleport(location);
    }
  }
}
