// Stand-in for Bukkit's org.bukkit.event.player.AsyncPlayerPreLoginEvent (with Paper's Component kick message).
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.event.Event;
import org.jetbrains.annotations.NotNull;

/**
 * a player asks to log in; fired off the main thread, and any handler may refuse the login.
 */
public class AsyncPlayerPreLoginEvent extends Event {

  @NotNull
  private final String name;

  @NotNull
  private final InetAddress address;

  @NotNull
  private final UUID uniqueId;

  @NotNull
  private Result result = Result.ALLOWED;

  @NotNull
  private Component message = Component.empty();

  public AsyncPlayerPreLoginEvent(@NotNull final String name, @NotNull final InetAddress address, @NotNull final UUID uniqueId) {
    super(true);
    this.name = name;
    this.address = address;
    this.uniqueId = uniqueId;
  }

  @NotNull
  public String getName() {
    return this.name;
  }

  @NotNull
  public InetAddress getAddress() {
    return this.address;
  }

  @NotNull
  public UUID getUniqueId() {
    return this.uniqueId;
  }

  @NotNull
  public Result getLoginResult() {
    return this.result;
  }

  @NotNull
  public Component kickMessage() {
    return this.message;
  }

  /**
   * refuses the login.
   *
   * @param result why.
   * @param message the message the player is kicked with.
   */
  public void disallow(@NotNull final Result result, @NotNull final Component message) {
    this.result = result;
    this.message = message;
  }

  /**
   * the outcome of the login.
   */
  public enum Result {
    ALLOWED,
    KICK_OTHER
  }
}
