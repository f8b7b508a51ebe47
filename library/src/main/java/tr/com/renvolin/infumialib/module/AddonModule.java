/*
 * Creates an addons folder under the project folder, then loads and starts the plugins found there
 * through a Guice-backed plugin manager, and registers a cleanup that stops and then unloads them
 * when the consumer terminates.
 */
package tr.com.renvolin.infumialib.module;

import com.google.inject.Guice;

import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.pf4j.RenvolinAddonManager;
import tr.com.renvolin.terminable.TerminableConsumer;
import tr.com.renvolin.terminable.TerminableModule;

/**
 * a class that loads the {@link RenvolinAddonManager}.
 *
 * @param folder the project folder.
 */
public record AddonModule(@NotNull Path folder) implements TerminableModule {

  @Override
  @SneakyThrows
  public void setup(@NotNull final TerminableConsumer consumer) {
    // Must be set before the manager is constructed, since pf4j reads this property to choose its
    // runtime mode.
    System.setProperty("pf4j.mode", "deployment");
    final var folder = this.folder.resolve("addons");
    Files.createDirectories(folder);
    // Plugin instances get child injectors of this one, so addons can inject the same consumer to
    // tie their resources to this module's lifetime.
    final var injector = Guice.createInjector(binder -> binder.bind(TerminableConsumer.class).toInstance(consumer));
    final var manager = new RenvolinAddonManager(injector, folder);
    manager.loadPlugins();
    manager.startPlugins();
    // Plugins are stopped before unloading so their stop hooks still run with loaded classes.
    consumer.bind(() -> {
      manager.stopPlugins();
      manager.unloadPlugins();
    });
  }
}
