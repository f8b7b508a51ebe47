// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * a scheduled task.
 */
public interface BukkitTask {

  int getTaskId();

  @NotNull
  Plugin getOwner();

  boolean isCancelled();

  void cancel();
}
