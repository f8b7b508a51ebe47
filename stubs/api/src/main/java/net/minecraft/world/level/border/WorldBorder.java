// Stand-in for the Minecraft 1.17 server's net.minecraft.world.level.border.WorldBorder (a world's border state).
package net.minecraft.world.level.border;

import net.minecraft.world.level.ChunkCoordIntPair;

import org.jetbrains.annotations.NotNull;

/**
 * a world's border: a square around its centre whose size may move from one value to another over
 * a time, with the damage it deals outside and the warnings it gives near it.
 */
public class WorldBorder {

  private double centerX;

  private double centerZ;

  private double damageBuffer = 5.0D;

  private double damageAmount = 0.2D;

  private int warningDistance = 5;

  private int warningTime = 15;

  private double fromSize = 6.0E7D;

  private double toSize = 6.0E7D;

  private long lerpStart;

  private long lerpTime;

  public synchronized void setCenter(final double x, final double z) {
    this.centerX = x;
    this.centerZ = z;
  }

  public synchronized double getCenterX() {
    return this.centerX;
  }

  public synchronized double getCenterZ() {
    return this.centerZ;
  }

  public synchronized double getDamageBuffer() {
    return this.damageBuffer;
  }

  public synchronized void setDamageBuffer(final double blocks) {
    this.damageBuffer = blocks;
  }

  public synchronized double getDamageAmount() {
    return this.damageAmount;
  }

  public synchronized void setDamageAmount(final double damage) {
    this.damageAmount = damage;
  }

  public synchronized int getWarningDistance() {
    return this.warningDistance;
  }

  public synchronized void setWarningDistance(final int blocks) {
    this.warningDistance = blocks;
  }

  public synchronized int getWarningTime() {
    return this.warningTime;
  }

  public synchronized void setWarningTime(final int seconds) {
    this.warningTime = seconds;
  }

  /**
   * the size now: on the way from the old to the new size while a move runs, else the last size set.
   */
  public synchronized double getSize() {
    final long elapsed = System.currentTimeMillis() - this.lerpStart;
    if (elapsed >= this.lerpTime) {
      return this.toSize;
    }
    return this.fromSize + (this.toSize - this.fromSize) * elapsed / this.lerpTime;
  }

  public synchronized void setSize(final double size) {
    this.transitionSizeBetween(size, size, 0L);
  }

  /**
   * moves the size from one value to another over the given milliseconds.
   */
  public synchronized void transitionSizeBetween(final double oldSize, final double newSize, final long time) {
    this.fromSize = oldSize;
    this.toSize = newSize;
    this.lerpStart = System.currentTimeMillis();
    this.lerpTime = time;
  }

  /**
   * the size the running move ends at (the size, when none runs).
   */
  public synchronized double getLerpTarget() {
    return this.toSize;
  }

  /**
   * the milliseconds left of the running move, 0 when none runs.
   */
  public synchronized long getLerpRemainingTime() {
    return Math.max(0L, this.lerpStart + this.lerpTime - System.currentTimeMillis());
  }

  /**
   * the smallest x inside the border.
   */
  public synchronized double e() {
    return this.getCenterX() - this.getSize() / 2.0D;
  }

  /**
   * the smallest z inside the border.
   */
  public synchronized double f() {
    return this.getCenterZ() - this.getSize() / 2.0D;
  }

  /**
   * the largest x inside the border.
   */
  public synchronized double g() {
    return this.getCenterX() + this.getSize() / 2.0D;
  }

  /**
   * the largest z inside the border.
   */
  public synchronized double h() {
    return this.getCenterZ() + this.getSize() / 2.0D;
  }

  /**
   * whether any part of the chunk is inside the border.
   */
  public synchronized boolean isInBounds(@NotNull final ChunkCoordIntPair chunk) {
    final double minX = chunk.x() * 16.0D;
    final double minZ = chunk.z() * 16.0D;
    return minX + 16.0D > this.e() && minX < this.g() && minZ + 16.0D > this.f() && minZ < this.h();
  }
}
