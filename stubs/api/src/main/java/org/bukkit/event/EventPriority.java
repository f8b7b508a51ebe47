// Stand-in for Bukkit's org.bukkit.event.EventPriority.
package org.bukkit.event;

/**
 * the order in which handlers run, lowest first.
 */
public enum EventPriority {
  LOWEST,
  LOW,
  NORMAL,
  HIGH,
  HIGHEST,
  MONITOR
}
