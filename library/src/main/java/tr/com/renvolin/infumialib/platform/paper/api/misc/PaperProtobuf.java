package tr.com.renvolin.infumialib.platform.paper.api.misc;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.proto.Earth;
import tr.com.renvolin.infumialib.proto.Position;
import tr.com.renvolin.infumialib.proto.User;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpId;

/**
 * an interface that converts between Paper's objects and the network's proto messages. A world is an earth whose id
 * and name are the world's name, the name it has on every server.
 */
public interface PaperProtobuf {

  /**
   * creates a warp of this server's group.
   *
   * @param name the warp name.
   * @param createdBy who created the warp.
   * @param location the warp location.
   *
   * @return a freshly created warp.
   */
  @NotNull
  static Warp createWarp(@NotNull final String name, @NotNull final String createdBy, @NotNull final Location location) {
    return Warp.newBuilder()
      .setId(WarpId.newBuilder().setName(name).setGroup(Servers.instance().group()))
      .setCreatedBy(createdBy)
      .setPosition(PaperProtobuf.toPosition(location))
      .build();
  }

  /**
   * converts the given location to a position.
   *
   * @param location the location.
   *
   * @return the position.
   */
  @NotNull
  static Position toPosition(@NotNull final Location location) {
    final var world = Objects.requireNonNull(location.getWorld(), "world");
    return Position.newBuilder()
      .setEarth(Earth.newBuilder().setId(world.getName()).setName(world.getName()))
      .setX(location.getX())
      .setY(location.getY())
      .setZ(location.getZ())
      .setYaw(location.getYaw())
      .setPitch(location.getPitch())
      .build();
  }

  /**
   * converts the given position to a location of this server.
   *
   * @param position the position.
   *
   * @return the location, or null if this server has no world of the position's earth.
   */
  @Nullable
  static Location toLocation(@NotNull final Position position) {
    final var world = Bukkit.getWorld(position.getEarth().getName());
    if (world == null) {
      return null;
    }
    return new Location(world, position.getX(), position.getY(), position.getZ(), position.getYaw(), position.getPitch());
  }

  /**
   * converts the given player to a user.
   *
   * @param player the player.
   *
   * @return the user.
   */
  @NotNull
  static User toUser(@NotNull final Player player) {
    return User.newBuilder()
      .setId(player.getUniqueId().toString())
      .setName(player.getName())
      .build();
  }
}
