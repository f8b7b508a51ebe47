// Stand-in for Bukkit's org.bukkit.event.Event.
package org.bukkit.event;

import org.jetbrains.annotations.NotNull;

/**
 * something that happened on the server; the plugin manager hands it to the listeners of its class.
 */
public abstract class Event {

  private final boolean async;

  protected Event() {
    this(false);
  }

  protected Event(final boolean isAsync) {
    this.async = isAsync;
  }

  public final boolean isAsynchronous() {
    return this.async;
  }

  @NotNull
  public String getEventName() {
    return this.getClass().getSimpleName();
  }
}
