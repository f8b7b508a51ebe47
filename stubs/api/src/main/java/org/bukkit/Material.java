// Stand-in for Bukkit's org.bukkit.Material (cloud registers a parser for the type; no block or item is modelled).
package org.bukkit;

/**
 * kinds of blocks and items.
 */
public enum Material {
  AIR
}
