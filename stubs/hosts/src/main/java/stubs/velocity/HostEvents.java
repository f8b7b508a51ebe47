/*
 * Stand-in for the Velocity proxy's event manager: calls the @Subscribe methods of registered
 * listeners with the events the host posts, by their PostOrder, then in registration order.
 */
package stubs.velocity;

import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the host's event manager.
 */
final class HostEvents implements EventManager {

  private static final Logger LOGGER = LoggerFactory.getLogger("events");

  @NotNull
  private final List<Handler> handlers = new CopyOnWriteArrayList<>();

  @Override
  public void register(@NotNull final Object plugin, @NotNull final Object listener) {
    for (final Method method : listener.getClass().getDeclaredMethods()) {
      final var subscribe = method.getAnnotation(Subscribe.class);
      if (subscribe != null && method.getParameterCount() == 1) {
        method.setAccessible(true);
        this.handlers.add(new Handler(listener, method, subscribe.order()));
      }
    }
  }

  /**
   * calls every listener of the event, one that throws is logged.
   *
   * @param event the event.
   * @param <E> the event type.
   *
   * @return the event, as the listeners left it.
   */
  @NotNull
  <E> E fire(@NotNull final E event) {
    this.handlers.stream()
      .filter(handler -> handler.method.getParameterTypes()[0].isInstance(event))
      .sorted(Comparator.comparing(Handler::order))
      .forEach(handler -> {
        try {
          handler.method.invoke(handler.listener, event);
        } catch (final InvocationTargetException e) {
          HostEvents.LOGGER.error("Couldn't pass {} to {}", event.getClass().getSimpleName(), handler.listener, e.getCause());
        } catch (final IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      });
    return event;
  }

  private record Handler(@NotNull Object listener, @NotNull Method method, @NotNull PostOrder order) {
  }
}
