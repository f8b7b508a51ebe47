// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.game.ClientboundSetBorderWarningDelayPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * how many seconds before a shrinking border reaches a player they are warned.
 */
public record ClientboundSetBorderWarningDelayPacket(int warningDelay) implements Packet<Object> {

  public ClientboundSetBorderWarningDelayPacket(@NotNull final WorldBorder border) {
    this(border.getWarningTime());
  }
}
