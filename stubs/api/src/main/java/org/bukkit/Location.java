// Stand-in for Bukkit's org.bukkit.Location.
package org.bukkit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a position with rotation in a world.
 */
public class Location implements Cloneable {

  @Nullable
  private World world;

  private double x;

  private double y;

  private double z;

  private float yaw;

  private float pitch;

  public Location(@Nullable final World world, final double x, final double y, final double z) {
    this(world, x, y, z, 0, 0);
  }

  public Location(@Nullable final World world, final double x, final double y, final double z, final float yaw, final float pitch) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.yaw = yaw;
    this.pitch = pitch;
  }

  @Nullable
  public World getWorld() {
    return this.world;
  }

  public void setWorld(@Nullable final World world) {
    this.world = world;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public double getZ() {
    return this.z;
  }

  public float getYaw() {
    return this.yaw;
  }

  public float getPitch() {
    return this.pitch;
  }

  public void setX(final double x) {
    this.x = x;
  }

  public void setY(final double y) {
    this.y = y;
  }

  public void setZ(final double z) {
    this.z = z;
  }

  @NotNull
  public Location add(final double x, final double y, final double z) {
    this.x += x;
    this.y += y;
    this.z += z;
    return this;
  }

  @NotNull
  public Chunk getChunk() {
    return this.world.getChunkAt(this);
  }

  public int getBlockX() {
    return (int) Math.floor(this.x);
  }

  public int getBlockY() {
    return (int) Math.floor(this.y);
  }

  public int getBlockZ() {
    return (int) Math.floor(this.z);
  }

  /**
   * This stub overrides neither equals nor hashCode, so a clone and its source compare by identity
   * and are unequal, unlike Bukkit's Location, which compares world, coordinates and rotation.
   */
  @Override
  @NotNull
  public Location clone() {
    return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
  }

  @Override
  public String toString() {
    return "Location{world=" + (this.world == null ? null : this.world.getName()) + ",x=" + this.x + ",y=" + this.y
      + ",z=" + this.z + ",pitch=" + this.pitch + ",yaw=" + this.yaw + "}";
  }
}
