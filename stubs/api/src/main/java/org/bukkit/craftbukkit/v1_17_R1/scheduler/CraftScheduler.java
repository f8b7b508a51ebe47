// Stand-in for CraftBukkit 1.17's scheduler: a main thread ("Server thread") and a pool for asynchronous tasks,
// 50 ms to a tick.
package org.bukkit.craftbukkit.v1_17_R1.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;

/**
 * the scheduler of the server; a task that throws is reported and, if repeating, runs again.
 */
public final class CraftScheduler implements BukkitScheduler {

  private static final long TICK_MILLIS = 50;

  private final AtomicInteger ids = new AtomicInteger();

  private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

  private volatile Thread mainThread;

  private final ScheduledExecutorService main = new ScheduledThreadPoolExecutor(1, runnable -> {
    this.mainThread = new Thread(runnable, "Server thread");
    return this.mainThread;
  });

  /**
   * At most four asynchronous tasks run at once here, while CraftBukkit's asynchronous pool adds
   * threads as needed, so a long task there does not hold up others.
   */
  private final ScheduledExecutorService async = new ScheduledThreadPoolExecutor(4, runnable -> {
    final var thread = new Thread(runnable, "Craft Scheduler Thread");
    thread.setDaemon(true);
    return thread;
  });

  /**
   * runs the given work on the main thread and waits for it.
   *
   * @param work the work.
   * @param <T> the result type.
   *
   * @return its result.
   *
   * @throws ExecutionException if the work threw.
   * @throws InterruptedException if interrupted while waiting.
   */
  public <T> T callOnMain(@NotNull final Callable<T> work) throws ExecutionException, InterruptedException {
    return this.isPrimaryThread() ? this.call(work) : this.main.submit(work).get();
  }

  public boolean isPrimaryThread() {
    return Thread.currentThread() == this.mainThread;
  }

  /**
   * stops both threads after their running tasks.
   */
  public void shutdown() {
    this.main.shutdownNow();
    this.async.shutdownNow();
  }

  @Override
  @NotNull
  public BukkitTask runTask(@NotNull final Plugin plugin, @NotNull final Runnable task) {
    return this.schedule(this.main, plugin, task, 0, -1);
  }

  @Override
  @NotNull
  public BukkitTask runTaskAsynchronously(@NotNull final Plugin plugin, @NotNull final Runnable task) {
    return this.schedule(this.async, plugin, task, 0, -1);
  }

  @Override
  @NotNull
  public BukkitTask runTaskLater(@NotNull final Plugin plugin, @NotNull final Runnable task, final long delay) {
    return this.schedule(this.main, plugin, task, delay, -1);
  }

  @Override
  @NotNull
  public BukkitTask runTaskLaterAsynchronously(@NotNull final Plugin plugin, @NotNull final Runnable task, final long delay) {
    return this.schedule(this.async, plugin, task, delay, -1);
  }

  @Override
  @NotNull
  public BukkitTask runTaskTimer(@NotNull final Plugin plugin, @NotNull final Runnable task, final long delay, final long period) {
    return this.schedule(this.main, plugin, task, delay, period);
  }

  @Override
  @NotNull
  public BukkitTask runTaskTimerAsynchronously(@NotNull final Plugin plugin, @NotNull final Runnable task, final long delay,
                                               final long period) {
    return this.schedule(this.async, plugin, task, delay, period);
  }

  @Override
  public void cancelTasks(@NotNull final Plugin plugin) {
    this.tasks.values().stream().filter(task -> task.owner == plugin).forEach(Task::cancel);
  }

  private <T> T call(@NotNull final Callable<T> work) throws ExecutionException {
    try {
      return work.call();
    } catch (final Exception e) {
      throw new ExecutionException(e);
    }
  }

  @NotNull
  private BukkitTask schedule(@NotNull final ScheduledExecutorService executor, @NotNull final Plugin plugin,
                              @NotNull final Runnable runnable, final long delay, final long period) {
    final var task = new Task(this.ids.incrementAndGet(), plugin);
    final Runnable guarded = () -> {
      try {
        runnable.run();
      } catch (final Throwable t) {
        System.err.println("Task #" + task.id + " for " + plugin.getName() + " generated an exception");
        t.printStackTrace();
      } finally {
        if (period <= 0) {
          this.tasks.remove(task.id);
        }
      }
    };
    this.tasks.put(task.id, task);
    // Ticks become fixed 50 ms wall-clock steps here, whereas CraftBukkit counts delays in server
    // ticks, which stretch when the server lags.
    final var initial = Math.max(0, delay) * CraftScheduler.TICK_MILLIS;
    // A period of zero or less gives a one-shot task here, whereas CraftBukkit turns a period of
    // zero into one tick and repeats the task.
    task.future = period <= 0
      ? executor.schedule(guarded, initial, TimeUnit.MILLISECONDS)
      : executor.scheduleAtFixedRate(guarded, initial, Math.max(1, period) * CraftScheduler.TICK_MILLIS, TimeUnit.MILLISECONDS);
    return task;
  }

  /**
   * a scheduled task.
   */
  private final class Task implements BukkitTask {

    private final int id;

    @NotNull
    private final Plugin owner;

    private volatile Future<?> future;

    private volatile boolean cancelled;

    private Task(final int id, @NotNull final Plugin owner) {
      this.id = id;
      this.owner = owner;
    }

    @Override
    public int getTaskId() {
      return this.id;
    }

    @Override
    @NotNull
    public Plugin getOwner() {
      return this.owner;
    }

    @Override
    public boolean isCancelled() {
      return this.cancelled;
    }

    @Override
    public void cancel() {
      this.cancelled = true;
      if (this.future != null) {
        this.future.cancel(false);
      }
      CraftScheduler.this.tasks.remove(this.id);
    }
  }
}
