// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * the whole border, as it is when the packet is built.
 */
public record ClientboundInitializeBorderPacket(double centerX, double centerZ, double oldSize, double newSize,
                                                long lerpTime, int warningBlocks, int warningTime) implements Packet<Object> {

  public ClientboundInitializeBorderPacket(@NotNull final WorldBorder border) {
    this(border.getCenterX(), border.getCenterZ(), border.getSize(), border.getLerpTarget(),
      border.getLerpRemainingTime(), border.getWarningDistance(), border.getWarningTime());
  }
}
