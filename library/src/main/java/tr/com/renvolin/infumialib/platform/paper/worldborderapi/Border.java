package tr.com.renvolin.infumialib.platform.paper.worldborderapi;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * gives the world border of a world, or of the world a player is in, for one server version.
 */
public interface Border {

  @NotNull
  EarthBorder get(@NotNull Player player);

  @NotNull
  EarthBorder get(@NotNull World world);

  /**
   * the base of a version's border access.
   */
  abstract class Base implements Border {
  }
}
