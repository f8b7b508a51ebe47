// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundSetBorderCenterPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * the border's centre.
 */
public record ClientboundSetBorderCenterPacket(double centerX, double centerZ) implements Packet<Object> {

  public ClientboundSetBorderCenterPacket(@NotNull final WorldBorder border) {
    this(border.getCenterX(), border.getCenterZ());
  }
}
