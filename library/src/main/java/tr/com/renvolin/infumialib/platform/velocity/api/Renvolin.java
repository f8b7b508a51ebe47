package tr.com.renvolin.infumialib.platform.velocity.api;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Exceptions;
import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.platform.velocity.api.files.VelocityConfig;

/**
 * an interface for velocity environment.
 */
@SuppressWarnings("java:S6548")
public interface Renvolin {
  /**
   * the file lock.
   */
  Object FILE_LOCK = new Object();

  /**
   * the plugin instance.
   */
  AtomicReference<Object> PLUGIN = new AtomicReference<>();

  /**
   * initializes the plugin object.
   *
   * @param instance the instance to set.
   */
  static void init(@NotNull final Object instance) {
    // Replaces any earlier instance without checking; the last call wins.
    Renvolin.PLUGIN.set(instance);
  }

  /**
   * loads configurations.
   *
   * @param folder the folder to load.
   */
  @SneakyThrows
  static void loadConfigurations(@NotNull final Path folder) {
    // Both configs load under one lock, so two concurrent loads cannot interleave their reads of
    // the folder.
    synchronized (Renvolin.FILE_LOCK) {
      RenvolinConfig.init(folder);
      VelocityConfig.init(folder);
    }
  }

  /**
   * gets the plugin instance.
   *
   * @return plugin instance.
   */
  @NotNull
  static Object plugin() {
    // Throws with this message if init has not been called first.
    return Exceptions.checkNotNull(Renvolin.PLUGIN.get(), "plugin not initiated");
  }
}
