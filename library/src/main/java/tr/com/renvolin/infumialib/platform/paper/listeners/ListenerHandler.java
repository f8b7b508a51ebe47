package tr.com.renvolin.infumialib.platform.paper.listeners;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;

/**
 * an abstract class represents an handler class for listeners.
 *
 * @param <E> Event generic for listeners
 */
public abstract class ListenerHandler<E extends Event> implements Listener {

  /**
   * the plugin of the handler.
   */
  @NotNull
  private final Plugin plugin;

  /**
   * the plugin manager of the handler.
   */
  @NotNull
  private final PluginManager pluginManager;

  /**
   * ctor.
   *
   * @param plugin the plugin of the handler.
   */
  protected ListenerHandler(@NotNull final Plugin plugin) {
    // A null plugin already throws here, when getServer is called, before the checks in the
    // private constructor run.
    this(plugin, plugin.getServer().getPluginManager());
  }

  /**
   * ctor.
   *
   * @param plugin the plugin of the handler.
   * @param pluginManager the plugin manager of the handler.
   */
  private ListenerHandler(@NotNull final Plugin plugin, @NotNull final PluginManager pluginManager) {
    if (plugin == null) {
      throw new NullPointerException("plugin is marked non-null but is null");
    }
    if (pluginManager == null) {
      throw new NullPointerException("pluginManager is marked non-null but is null");
    }
    this.plugin = plugin;
    this.pluginManager = pluginManager;
  }

  /**
   * registers this listener.
   */
  public final void register() {
    // Bukkit binds only methods annotated with EventHandler, so a subclass must annotate its
    // handling method to receive events. Calling this twice registers the handlers twice.
    this.pluginManager.registerEvents(this, this.plugin);
  }

  /**
   * unregisters this listener.
   */
  public final void unregister() {
    // This removes this instance from every event's handler list, whichever event types it was
    // registered for.
    HandlerList.unregisterAll(this);
  }

  /**
   * handles an event.
   *
   * @param event the event to be handled.
   */
  public abstract void handle(@NotNull E event);

  /**
   * obtains the plugin of the handler.
   *
   * @return the plugin of the handler.
   */
  @NotNull
  protected Plugin getPlugin() {
    return this.plugin;
  }
}
