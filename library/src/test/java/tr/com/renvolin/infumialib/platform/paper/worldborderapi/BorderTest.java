/*
 * Tests the 1.17 border against a test server and a player in its first world. The border got for
 * the world and the one got for the player are expected to share live state, so a change through
 * either shows in the other. Bounds follow from centre and size, and a position counts as inside
 * when its whole chunk reaches the border. Lerp is checked both as a slow change and as an instant
 * one, and each packet sent must carry the values of the moment it was sent.
 */
package tr.com.renvolin.infumialib.platform.paper.worldborderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderCenterPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderLerpSizePacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderSizePacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderWarningDelayPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderWarningDistancePacket;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.platform.paper.worldborderapi.v1_17_R1.Border1_17_R1;

final class BorderTest {

  private final Border border = new Border1_17_R1();

  private final CraftServer server = new CraftServer();

  private final World world = this.server.getWorlds().get(0);

  private final CraftPlayer player = new CraftPlayer(this.server, "Steve", UUID.randomUUID(),
    new InetSocketAddress("127.0.0.1", 25565), new Location(this.world, 0, 64, 0));

  @Test
  void worldAndPlayerShareTheLiveBorder() {
    final EarthBorder earth = this.border.get(this.world);
    earth.center(new Position(10, -20));
    earth.size(100);
    earth.damageBufferInBlocks(3);
    earth.damagePerSecondPerBlock(1.5);
    earth.warningDistanceInBlocks(7);
    earth.warningTimeInSeconds(20);
    final EarthBorder seen = this.border.get(this.player);
    assertEquals(new Position(10, -20), seen.center());
    assertEquals(100, seen.size());
    assertEquals(3, seen.damageBufferInBlocks());
    assertEquals(1.5, seen.damagePerSecondPerBlock());
    assertEquals(7, seen.warningDistanceInBlocks());
    assertEquals(20, seen.warningTimerInSeconds());
    seen.size(40);
    assertEquals(40, earth.size());
  }

  @Test
  void cornersAndBoundsFollowCentreSizeAndLerp() {
    final EarthBorder earth = this.border.get(this.world);
    earth.center(new Position(10, -20));
    earth.size(100);
    // Min and max are the centre minus and plus half the size: 10 ± 50 gives x from -40 to 60, and
    // -20 ± 50 gives z from -70 to 30.
    assertEquals(new Position(-40, -70), earth.min());
    assertEquals(new Position(60, 30), earth.max());
    assertTrue(earth.isInBounds(new Location(this.world, 55, 64, 25)));
    // whole chunks: x 48..63 reaches into the border, x -64..-49 does not
    assertTrue(earth.isInBounds(new Location(this.world, 63.5, 64, 0)));
    assertFalse(earth.isInBounds(new Location(this.world, 64, 64, 0)));
    assertFalse(earth.isInBounds(new Location(this.world, -49, 64, 0)));
    // z 32 lies in the chunk from 32 to 47, which is wholly past the max z of 30.
    assertFalse(earth.isInBounds(new Location(this.world, 0, 64, 32)));
    // A lerp from 100 to 300 over a long span has barely moved when it is read at once, so the
    // size stays in [100, 101).
    earth.lerp(100, 300, 3_600_000);
    assertTrue(earth.size() >= 100 && earth.size() < 101);
    // A zero span jumps straight to 200, so max becomes the centre plus 100: (110, 80), with min
    // now (-90, -120).
    earth.lerp(300, 200, 0);
    assertEquals(new Position(110, 80), earth.max());
    assertTrue(earth.isInBounds(new Location(this.world, 100, 64, 0)));
  }

  @Test
  void sendCarriesTheValuesOfThatMoment() {
    final List<Packet<?>> sent = new ArrayList<>();
    // The player's connection is replaced so that every packet the border sends is collected in
    // the list.
    this.player.getHandle().b = new PlayerConnection("Steve") {
      @Override
      public void sendPacket(final Packet<?> packet) {
        sent.add(packet);
      }
    };
    final EarthBorder earth = this.border.get(this.world);
    earth.center(new Position(1, 2));
    earth.size(50);
    earth.warningDistanceInBlocks(4);
    earth.warningTimeInSeconds(9);
    // Each action sends one packet, so the expected list also fixes their order: initialize, lerp
    // size, centre, size, warning distance, warning delay.
    for (final WorldBorderAction action : WorldBorderAction.values()) {
      earth.send(this.player, action);
    }
    earth.center(new Position(7, 7));
    assertEquals(List.of(new ClientboundInitializeBorderPacket(1, 2, 50, 50, 0, 4, 9),
      new ClientboundSetBorderLerpSizePacket(50, 50, 0), new ClientboundSetBorderCenterPacket(1, 2),
      new ClientboundSetBorderSizePacket(50), new ClientboundSetBorderWarningDistancePacket(4),
      new ClientboundSetBorderWarningDelayPacket(9)), sent);
    earth.lerp(50, 150, 3_600_000);
    earth.send(this.player, WorldBorderAction.LERP_SIZE);
    final var lerp = (ClientboundSetBorderLerpSizePacket) sent.get(6);
    assertEquals(150, lerp.newSize());
    // Sent just after the lerp began, the packet carries a current size just above 50 as its old
    // size and nearly all of the remaining time.
    assertTrue(lerp.oldSize() < 51 && lerp.lerpTime() > 3_590_000);
  }
}
