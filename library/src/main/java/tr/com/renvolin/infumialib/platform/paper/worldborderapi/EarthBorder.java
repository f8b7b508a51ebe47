package tr.com.renvolin.infumialib.platform.paper.worldborderapi;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * the world border of one world: its centre, size, damage and warnings, its bounds, and the
 * packets that show it to a player.
 */
public interface EarthBorder {

  void center(@NotNull Position center);

  @NotNull
  Position center();

  double damageBufferInBlocks();

  void damageBufferInBlocks(double blocks);

  double damagePerSecondPerBlock();

  void damagePerSecondPerBlock(double damage);

  boolean isInBounds(@NotNull Location location);

  void lerp(double oldSize, double newSize, long time);

  @NotNull
  Position max();

  @NotNull
  Position min();

  void send(@NotNull Player player, @NotNull WorldBorderAction action);

  double size();

  void size(double size);

  int warningDistanceInBlocks();

  void warningDistanceInBlocks(int blocks);

  void warningTimeInSeconds(int seconds);

  int warningTimerInSeconds();
}
