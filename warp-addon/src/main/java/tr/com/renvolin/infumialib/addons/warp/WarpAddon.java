/*
 * Paper-side entry point for the warp feature. Construction refuses to proceed unless Paper is
 * present and the cluster server registry is initiated. start loads config.json, fills the shared
 * warp cache from the warp service while subscribing to warp pub-sub events, then registers the
 * commands. Resources handed to bind or bindModule, such as the async reload task, go into one
 * composite that stop closes all at once.
 */
package tr.com.renvolin.infumialib.addons.warp;

import com.google.inject.Inject;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

import tr.com.renvolin.infumialib.common.Classes;
import tr.com.renvolin.infumialib.common.Exceptions;
import tr.com.renvolin.infumialib.common.Topics;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.redis.PubSub;
import tr.com.renvolin.terminable.CompositeTerminable;
import tr.com.renvolin.terminable.TerminableConsumer;
import tr.com.renvolin.terminable.TerminableModule;

public final class WarpAddon extends Plugin implements TerminableConsumer {

  /**
   * Serializes reloadFiles, so a reload from the admin command's async task and one from start
   * never load config.json at the same time.
   */
  private final Object lock = new Object[0];

  private final CompositeTerminable compositeTerminable = CompositeTerminable.simple();

  @Inject
  public WarpAddon(@NotNull final PluginWrapper wrapper) {
    super(wrapper);
    Exceptions.checkState(Classes.platformPaperExist(), "This is a Paper addon!");
    Exceptions.checkState(
      Servers.initiated(),
      "To activate the warp addon, you must enable 'cluster-mode' in config.json of RenvolinLibraryCorePlugin!"
    );
  }

  @SneakyThrows
  public void reloadFiles() {
    synchronized (this.lock) {
      {
        // The data folder sits beside the plugin path and is named after the plugin id: a plugin
        // at dir/x.jar with id warp reads dir/warp/config.json.
        final var dataFolder = this.wrapper.getPluginPath().getParent().resolve(this.wrapper.getPluginId());
        WarpConfig.init(dataFolder);
      }
    }
  }

  @Override
  public void start() {
    // Files load before the commands register, so the first command run already sees messages from
    // config.json.
    this.reloadFiles();
    Warps.init(new PubSub(Topics.WARP));
    WarpCommands.register(this);
  }

  @Override
  public void stop() {
    this.compositeTerminable.closeUnchecked();
  }

  @Override
  public <T extends AutoCloseable> @NotNull T bind(@NotNull final T closeable) {
    return this.compositeTerminable.bind(closeable);
  }

  @Override
  public <T extends TerminableModule> @NotNull T bindModule(@NotNull final T module) {
    return this.compositeTerminable.bindModule(module);
  }
}
