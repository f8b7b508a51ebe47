// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundSetBorderWarningDistancePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * how many blocks from the border a player is warned.
 */
public record ClientboundSetBorderWarningDistancePacket(int warningBlocks) implements Packet<Object> {

  public ClientboundSetBorderWarningDistancePacket(@NotNull final WorldBorder border) {
    this(border.getWarningDistance());
  }
}
