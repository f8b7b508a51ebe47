// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (cloud registers a parser for the type; no enchantment is modelled).
package org.bukkit.enchantments;

/**
 * an item enchantment.
 */
public abstract class Enchantment {
}
