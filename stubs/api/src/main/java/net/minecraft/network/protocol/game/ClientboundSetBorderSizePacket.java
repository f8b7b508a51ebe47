// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundSetBorderSizePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * the border's size.
 */
public record ClientboundSetBorderSizePacket(double size) implements Packet<Object> {

  /**
   * This stub sends the size at this moment, mid-move included; Minecraft's packet sends the lerp
   * target instead.
   */
  public ClientboundSetBorderSizePacket(@NotNull final WorldBorder border) {
    this(border.getSize());
  }
}
