/*
 * Adapts the server's internal world border object to the EarthBorder interface. Getters and
 * setters pass straight through to the wrapped handle, so they read and change live server state
 * rather than a copy. The send method is separate from the setters: it builds a packet from the
 * handle's current values and writes it to a single player's connection. Callers therefore change
 * values first and send afterwards.
 */
package tr.com.renvolin.infumialib.platform.paper.worldborderapi.v1_17_R1;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderCenterPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderLerpSizePacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderSizePacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderWarningDelayPacket;
import net.minecraft.network.protocol.game.ClientboundSetBorderWarningDistancePacket;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.ChunkCoordIntPair;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.worldborderapi.EarthBorder;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.Position;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.WorldBorderAction;

/**
 * The record holds only the handle, so two instances that wrap the same handle share all border
 * state.
 */
record WorldBorder(@NotNull net.minecraft.world.level.border.WorldBorder handle) implements EarthBorder {

    @Override
    public void center(@NotNull final Position center) {
        this.handle.setCenter(center.x(), center.z());
    }

    @Override
    @NotNull
    public Position center() {
        return new Position(this.handle.getCenterX(), this.handle.getCenterZ());
    }

    @Override
    public double damageBufferInBlocks() {
        return this.handle.getDamageBuffer();
    }

    @Override
    public void damageBufferInBlocks(final double blocks) {
        this.handle.setDamageBuffer(blocks);
    }

    @Override
    public double damagePerSecondPerBlock() {
        return this.handle.getDamageAmount();
    }

    @Override
    public void damagePerSecondPerBlock(final double damage) {
        this.handle.setDamageAmount(damage);
    }

    @Override
    public boolean isInBounds(@NotNull final Location location) {
        // Only the location's chunk coordinates are passed, so the answer holds for the whole
        // chunk. A location anywhere in chunk (3, -2) is judged as that chunk, not as its exact
        // block position.
        return this.handle.isInBounds(new ChunkCoordIntPair(location.getChunk().getX(), location.getChunk().getZ()));
    }

    @Override
    public void lerp(final double oldSize, final double newSize, final long time) {
        // The two sizes and the time are handed to the handle unchanged; this method sends nothing
        // to clients.
        this.handle.transitionSizeBetween(oldSize, newSize, time);
    }

    @Override
    @NotNull
    public Position max() {
        return new Position(this.handle.g(), this.handle.h());
    }

    @Override
    @NotNull
    public Position min() {
        return new Position(this.handle.e(), this.handle.f());
    }

    @Override
    public void send(@NotNull final Player player, @NotNull final WorldBorderAction action) {
        // The cast fails with a ClassCastException for any Player that is not a CraftPlayer.
        final PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
        // The switch expression covers each WorldBorderAction, and every packet reads the handle's
        // values at construction time. Calling size(50) and then send with SET_SIZE therefore
        // tells this player 50, while other players see nothing until they are sent a packet too.
        final Packet<?> packet = switch (action) {
            case INITIALIZE -> new ClientboundInitializeBorderPacket(this.handle);
            case LERP_SIZE -> new ClientboundSetBorderLerpSizePacket(this.handle);
            case SET_CENTER -> new ClientboundSetBorderCenterPacket(this.handle);
            case SET_SIZE -> new ClientboundSetBorderSizePacket(this.handle);
            case SET_WARNING_BLOCKS -> new ClientboundSetBorderWarningDistancePacket(this.handle);
            case SET_WARNING_TIME -> new ClientboundSetBorderWarningDelayPacket(this.handle);
        };
        // The packet goes only to this connection; other viewers of the world are not notified
        // here.
        connection.sendPacket(packet);
    }

    @Override
    public double size() {
        return this.handle.getSize();
    }

    @Override
    public void size(final double size) {
        this.handle.setSize(size);
    }

    @Override
    public int warningDistanceInBlocks() {
        return this.handle.getWarningDistance();
    }

    @Override
    public void warningDistanceInBlocks(final int blocks) {
        this.handle.setWarningDistance(blocks);
    }

    @Override
    public void warningTimeInSeconds(final int seconds) {
        // The seconds value is passed to the handle unchanged; warningTimerInSeconds reads the
        // same setting back.
        this.handle.setWarningTime(seconds);
    }

    @Override
    public int warningTimerInSeconds() {
        return this.handle.getWarningTime();
    }
}
