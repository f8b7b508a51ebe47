// Stand-in for Bukkit's org.bukkit.Chunk.
package org.bukkit;

/**
 * the 16 by 16 block column of a world that holds a location.
 */
public interface Chunk {

  int getX();

  int getZ();
}
