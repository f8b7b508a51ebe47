// Stand-in for Bukkit's org.bukkit.event.HandlerList (one list of registered handlers per event class).
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * the handlers of one event class, in priority order.
 */
public final class HandlerList {

  private static final Map<Class<?>, HandlerList> LISTS = new ConcurrentHashMap<>();

  private final List<Handler> handlers = new CopyOnWriteArrayList<>();

  /**
   * gives the handler list of the given event class.
   *
   * @param event the event class.
   *
   * @return its handler list.
   */
  @NotNull
  public static HandlerList of(@NotNull final Class<?> event) {
    return HandlerList.LISTS.computeIfAbsent(event, c -> new HandlerList());
  }

  /**
   * removes the listener from every handler list.
   *
   * @param listener the listener.
   */
  public static void unregisterAll(@NotNull final Listener listener) {
    HandlerList.LISTS.values().forEach(list -> list.handlers.removeIf(handler -> handler.listener == listener));
  }

  /**
   * removes the listeners of the plugin from every handler list.
   *
   * @param plugin the plugin.
   */
  public static void unregisterAll(@NotNull final Plugin plugin) {
    HandlerList.LISTS.values().forEach(list -> list.handlers.removeIf(handler -> handler.plugin == plugin));
  }

  /**
   * adds a handler method of a listener.
   *
   * @param listener the listener.
   * @param plugin the plugin that registers it.
   * @param method the method taking the event.
   * @param priority the priority.
   */
  public void register(@NotNull final Listener listener, @NotNull final Plugin plugin, @NotNull final Method method,
                       @NotNull final EventPriority priority) {
    method.setAccessible(true);
    this.handlers.add(new Handler(listener, plugin, method, priority));
    this.handlers.sort(Comparator.comparing(Handler::priority));
  }

  /**
   * hands the event to each handler; a handler that throws is reported and the rest still run.
   *
   * @param event the event.
   */
  public void call(@NotNull final Event event) {
    for (final var handler : this.handlers) {
      try {
        handler.method.invoke(handler.listener, event);
      } catch (final InvocationTargetException | IllegalAccessException e) {
        System.err.println("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
        (e instanceof InvocationTargetException t ? t.getCause() : e).printStackTrace();
      }
    }
  }

  private record Handler(Listener listener, Plugin plugin, Method method, EventPriority priority) {
  }
}
