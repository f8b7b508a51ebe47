// Example of the world-border API (Border1_17_R1) on the Paper stand-in's 1.17 CraftBukkit server: one world,
// one player, the border changed, lerped and checked, and each of the six border packets sent (the stand-in
// connection prints them).
package example;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.worldborderapi.Border;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.EarthBorder;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.Position;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.WorldBorderAction;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.v1_17_R1.Border1_17_R1;

/**
 * shows what a plugin does with a world's border through the world-border API.
 */
public final class BorderExample {

  /**
   * Never instantiated; every member is static.
   */
  private BorderExample() {
  }

  /**
   * Configures the border through the world's view and reads it back through the player's view, so
   * the printout shows whether both views reach the same border.
   */
  public static void main(final String[] args) throws InterruptedException {
    final var server = new CraftServer();
    final World world = server.getWorlds().get(0);
    final var player = new CraftPlayer(server, "Steve", UUID.randomUUID(), new InetSocketAddress("127.0.0.1", 25565),
      world.getSpawnLocation());
    server.addPlayer(player);
    final Border border = new Border1_17_R1();
    final EarthBorder earth = border.get(world);
    // If size is the full side length, as in Minecraft, a centre of (100, -50) and a size of 200
    // span x 0 to 200 and z -150 to 50.
    earth.center(new Position(100, -50));
    earth.size(200);
    earth.damageBufferInBlocks(2);
    earth.damagePerSecondPerBlock(0.5);
    earth.warningDistanceInBlocks(10);
    earth.warningTimeInSeconds(30);
    BorderExample.show("set through get(world), read through get(player)", border.get(player));
    // (150, -20) falls within that span.
    BorderExample.check(earth, new Location(world, 150, 64, -20));
    // x = 500 lies beyond 200, so this point is outside.
    BorderExample.check(earth, new Location(world, 500, 64, 0));
    // Over 2,000 ms; with linear interpolation the size would be about 150 after the one-second
    // sleep.
    earth.lerp(200, 100, 2_000);
    Thread.sleep(1_000);
    BorderExample.show("lerping from 200 to 100 over 2 s, after 1 s", earth);
    // Sends one packet for each WorldBorderAction value, in declaration order.
    for (final WorldBorderAction action : WorldBorderAction.values()) {
      CraftServer.print("send " + action);
      earth.send(player, action);
    }
    // 1,000 ms plus 1,100 ms passes the 2,000 ms lerp, so the size should have reached 100.
    Thread.sleep(1_100);
    BorderExample.show("lerp done", earth);
  }

  private static void show(@NotNull final String what, @NotNull final EarthBorder earth) {
    CraftServer.print(what + ": centre " + earth.center() + ", size " + earth.size() + ", min " + earth.min()
      + ", max " + earth.max() + ", damage buffer " + earth.damageBufferInBlocks() + ", damage "
      + earth.damagePerSecondPerBlock() + ", warning distance " + earth.warningDistanceInBlocks() + ", warning time "
      + earth.warningTimerInSeconds());
  }

  private static void check(@NotNull final EarthBorder earth, @NotNull final Location location) {
    // Only X and Z are printed; Y is left out.
    CraftServer.print("(" + location.getX() + ", " + location.getZ() + ") in bounds: " + earth.isInBounds(location));
  }
}
