// Stand-in for CraftBukkit 1.17's org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer; prints what the player is
// sent, including plugin messages to the proxy.
package org.bukkit.craftbukkit.v1_17_R1.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * an online player with a location, an operator flag and explicitly given permission nodes.
 */
public class CraftPlayer implements Player {

  @NotNull
  private final CraftServer server;

  @NotNull
  private final String name;

  @NotNull
  private final UUID uniqueId;

  @NotNull
  private final InetSocketAddress address;

  @NotNull
  private final Set<String> permissions = ConcurrentHashMap.newKeySet();

  @NotNull
  private final EntityPlayer handle;

  @NotNull
  private volatile Location location;

  private volatile boolean op;

  public CraftPlayer(@NotNull final CraftServer server, @NotNull final String name, @NotNull final UUID uniqueId,
                     @NotNull final InetSocketAddress address, @NotNull final Location location) {
    this.server = server;
    this.name = name;
    this.uniqueId = uniqueId;
    this.address = address;
    this.location = location;
    this.handle = new EntityPlayer(name);
  }

  /**
   * the server side of this player.
   */
  @NotNull
  public EntityPlayer getHandle() {
    return this.handle;
  }

  /**
   * gives the player a permission node (what a permissions plugin would do).
   *
   * @param node the node.
   */
  public void addPermission(@NotNull final String node) {
    this.permissions.add(node);
  }

  @Override
  public void sendMessage(@NotNull final String message) {
    // Prints the line with colour codes stripped instead of sending a chat packet to the client.
    CraftServer.print("[to " + this.name + "] " + ChatColor.stripColor(message));
  }

  @Override
  public void sendMessage(@NotNull final Component message) {
    this.sendMessage(CraftServer.plain(message));
  }

  @Override
  public void sendPluginMessage(@NotNull final Plugin source, @NotNull final String channel, final byte @NotNull [] message) {
    // Only channel registration is checked; CraftBukkit also refuses messages over its size limit
    // and sends nothing unless the client listens on the channel.
    if (!this.server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
      throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
    }
    CraftServer.print("[plugin message from " + this.name + " on " + channel + "] " + CraftPlayer.readable(message));
  }

  @Override
  @NotNull
  public String getName() {
    return this.name;
  }

  @Override
  @NotNull
  public UUID getUniqueId() {
    return this.uniqueId;
  }

  @Override
  @NotNull
  public InetSocketAddress getAddress() {
    return this.address;
  }

  @Override
  @NotNull
  public Location getLocation() {
    return this.location.clone();
  }

  @Override
  @NotNull
  public World getWorld() {
    return this.location.getWorld();
  }

  @Override
  public boolean teleport(@NotNull final Location location) {
    this.location = location.clone();
    return true;
  }

  @Override
  public boolean isOnline() {
    return this.server.getOnlinePlayers().contains(this);
  }

  @Override
  @NotNull
  public CraftServer getServer() {
    return this.server;
  }

  @Override
  public boolean hasPermission(@NotNull final String name) {
    // An operator holds every node and no node has a default, unlike CraftBukkit, where a node's
    // declared default and explicit false settings count.
    return this.permissions.contains(name) || this.op;
  }

  @Override
  public boolean isOp() {
    return this.op;
  }

  @Override
  public void setOp(final boolean value) {
    this.op = value;
  }

  /**
   * shows a message as the strings it was written as (DataOutput.writeUTF, as proxy messages are), else as base64.
   */
  @NotNull
  private static String readable(final byte @NotNull [] message) {
    final var joiner = new StringJoiner(" ");
    try (final var in = new DataInputStream(new ByteArrayInputStream(message))) {
      while (in.available() > 0) {
        joiner.add(in.readUTF());
      }
      return joiner.toString();
    } catch (final IOException e) {
      return Base64.getEncoder().encodeToString(message);
    }
  }
}
