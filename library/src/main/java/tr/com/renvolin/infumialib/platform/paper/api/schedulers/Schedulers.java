package tr.com.renvolin.infumialib.platform.paper.api.schedulers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.api.Renvolin;
import tr.com.renvolin.terminable.Terminable;

/**
 * an interface that builds tasks on the server's scheduler, owned by the library's plugin.
 */
public interface Schedulers {

  /**
   * builds a task that runs off the main thread.
   *
   * @param task the task, which gets its own handle.
   *
   * @return a task builder.
   */
  @NotNull
  static Schedulers.Builder async(@NotNull final Consumer<Terminable> task) {
    return new Schedulers.Builder(task);
  }

  /**
   * a task that is not scheduled yet.
   *
   * @param task the task, which gets its own handle.
   */
  record Builder(@NotNull Consumer<Terminable> task) {

    /**
     * schedules the task to run once, as soon as possible.
     *
     * @return a handle that cancels the task if it has not run yet.
     */
    @NotNull
    public Terminable run() {
      final var scheduled = new AtomicReference<BukkitTask>();
      final Terminable handle = () -> {
        final var bukkitTask = scheduled.get();
        if (bukkitTask != null) {
          bukkitTask.cancel();
        }
      };
      scheduled.set(Bukkit.getScheduler().runTaskAsynchronously(Renvolin.plugin(), () -> this.task.accept(handle)));
      return handle;
    }
  }
}
