// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundSetBorderLerpSizePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * the border's size move: from its size now to the size it ends at, in the milliseconds left.
 */
public record ClientboundSetBorderLerpSizePacket(double oldSize, double newSize, long lerpTime) implements Packet<Object> {

  public ClientboundSetBorderLerpSizePacket(@NotNull final WorldBorder border) {
    this(border.getSize(), border.getLerpTarget(), border.getLerpRemainingTime());
  }
}
