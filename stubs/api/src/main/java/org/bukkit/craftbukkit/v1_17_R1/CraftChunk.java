// Stand-in for CraftBukkit 1.17's org.bukkit.craftbukkit.v1_17_R1.CraftChunk.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.Chunk;

/**
 * a chunk of a world, by its chunk coordinates (block coordinates divided by 16, rounded down).
 *
 * @param getX the chunk's x.
 * @param getZ the chunk's z.
 */
public record CraftChunk(int getX, int getZ) implements Chunk {
}
