// Stand-in for Bukkit's org.bukkit.event.Listener.
package org.bukkit.event;

/**
 * a holder of {@link EventHandler} methods.
 */
public interface Listener {
}
