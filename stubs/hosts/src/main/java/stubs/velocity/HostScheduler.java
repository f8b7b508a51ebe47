/*
 * Stand-in for the Velocity proxy's scheduler: runs plugin tasks on a thread pool, once or
 * repeatedly; a task that throws is logged and runs again at its next period.
 */
package stubs.velocity;

import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the host's scheduler.
 */
final class HostScheduler implements Scheduler {

  private static final Logger LOGGER = LoggerFactory.getLogger("scheduler");

  /**
   * At most four tasks run at once here, so long tasks hold up the rest; Velocity runs tasks on a
   * pool that adds threads as needed.
   */
  @NotNull
  private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, runnable -> {
    final var thread = new Thread(runnable, "velocity-task");
    thread.setDaemon(true);
    return thread;
  });

  @Override
  @NotNull
  public TaskBuilder buildTask(@NotNull final Object plugin, @NotNull final Runnable runnable) {
    return new TaskBuilder() {
      @Nullable
      private Duration period;

      @Override
      public TaskBuilder repeat(@NotNull final Duration period) {
        this.period = period;
        return this;
      }

      @Override
      public ScheduledTask schedule() {
        final Runnable guarded = () -> {
          try {
            runnable.run();
          } catch (final Throwable e) {
            HostScheduler.LOGGER.error("Exception in task {} of {}", runnable, plugin, e);
          }
        };
        final var future = this.period == null
          ? HostScheduler.this.executor.submit(guarded)
          : HostScheduler.this.executor.scheduleAtFixedRate(guarded, 0L, this.period.toMillis(), TimeUnit.MILLISECONDS);
        return new ScheduledTask() {
          @Override
          public String toString() {
            return future.toString();
          }
        };
      }
    };
  }

  /**
   * stops every task.
   */
  void shutdown() {
    this.executor.shutdown();
  }
}
