// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * runs tasks on the main thread or asynchronously; delays and periods are in ticks (1/20 s).
 */
public interface BukkitScheduler {

  @NotNull
  BukkitTask runTask(@NotNull Plugin plugin, @NotNull Runnable task);

  @NotNull
  BukkitTask runTaskAsynchronously(@NotNull Plugin plugin, @NotNull Runnable task);

  @NotNull
  BukkitTask runTaskLater(@NotNull Plugin plugin, @NotNull Runnable task, long delay);

  @NotNull
  BukkitTask runTaskLaterAsynchronously(@NotNull Plugin plugin, @NotNull Runnable task, long delay);

  @NotNull
  BukkitTask runTaskTimer(@NotNull Plugin plugin, @NotNull Runnable task, long delay, long period);

  @NotNull
  BukkitTask runTaskTimerAsynchronously(@NotNull Plugin plugin, @NotNull Runnable task, long delay, long period);

  void cancelTasks(@NotNull Plugin plugin);
}
