// Stand-in for the Minecraft 1.17 server's net.minecraft.world.level.ChunkCoordIntPair (a chunk's position).
package net.minecraft.world.level;

/**
 * the position of a chunk: the 16 by 16 block column from (x * 16, z * 16).
 *
 * @param x the chunk's x.
 * @param z the chunk's z.
 */
public record ChunkCoordIntPair(int x, int z) {
}
