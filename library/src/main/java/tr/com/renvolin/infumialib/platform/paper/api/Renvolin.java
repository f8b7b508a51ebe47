package tr.com.renvolin.infumialib.platform.paper.api;

import cloud.commandframework.execution.CommandExecutionCoordinator;
import cloud.commandframework.paper.PaperCommandManager;

import com.karuslabs.commons.command.dispatcher.Dispatcher;

import java.util.concurrent.atomic.AtomicReference;

import lombok.SneakyThrows;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Exceptions;

/**
 * a class for paper environment: holds the plugin and its two command systems, cloud's command manager
 * and the command dispatcher. {@link tr.com.renvolin.infumialib.platform.paper.Renvolin} is the same holder.
 */
public class Renvolin {

  /**
   * the plugin instance.
   */
  private static final AtomicReference<Plugin> PLUGIN = new AtomicReference<>();

  /**
   * the command manager of cloud.
   */
  private static final AtomicReference<PaperCommandManager<CommandSender>> COMMAND_MANAGER = new AtomicReference<>();

  /**
   * the command dispatcher.
   */
  private static final AtomicReference<Dispatcher> DISPATCHER = new AtomicReference<>();

  protected Renvolin() {
  }

  /**
   * initializes the plugin object and creates its command manager and dispatcher.
   *
   * @param plugin the plugin to set.
   */
  @SneakyThrows
  public static void init(@NotNull final Plugin plugin) {
    Renvolin.PLUGIN.set(plugin);
    Renvolin.COMMAND_MANAGER.set(PaperCommandManager.createNative(plugin, CommandExecutionCoordinator.simpleCoordinator()));
    Renvolin.DISPATCHER.set(Dispatcher.of(plugin));
  }

  /**
   * gets the plugin instance.
   *
   * @return plugin instance.
   */
  @NotNull
  public static Plugin plugin() {
    return Exceptions.checkNotNull(Renvolin.PLUGIN.get(), "plugin not initiated");
  }

  /**
   * gets cloud's command manager.
   *
   * @return command manager.
   */
  @NotNull
  public static PaperCommandManager<CommandSender> commandManager() {
    return Exceptions.checkNotNull(Renvolin.COMMAND_MANAGER.get(), "plugin not initiated");
  }

  /**
   * gets the command dispatcher.
   *
   * @return dispatcher.
   */
  @NotNull
  public static Dispatcher dispatcher() {
    return Exceptions.checkNotNull(Renvolin.DISPATCHER.get(), "plugin not initiated");
  }
}
