/*
 * Connects Paper's login and quit events to a shared LogInOut. Before a player joins, their
 * address, name and UUID are bundled into a login chain, and a result that is not done blocks the
 * join. On quit, the player's stored account, if there is one, is handed to LogInOut's quit
 * handling.
 */
package tr.com.renvolin.infumialib.platform.paper.account;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.account.LogInOut;
import tr.com.renvolin.infumialib.account.LoginResult;
import tr.com.renvolin.infumialib.definition.Definition.LoginChain;

public record BukkitLogInOutListener(@NotNull LogInOut logInOut) implements Listener {

  @EventHandler
  public void onJoin(final AsyncPlayerPreLoginEvent event) {
    final var chain =
      LoginChain.of(
        event.getAddress(),
        event.getName(),
        event.getUniqueId()
      );

    final LoginResult result = logInOut().onLogin(chain);

    System.out.println(result);
    // A refused login keeps the player out, with the reason when one was given.
    if (!result.done()) {
      event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, result.reason() == null ? Component.empty() : result.reason());
    }
  }

  @EventHandler
  public void onQuit(@NotNull final PlayerQuitEvent event) {
    // Accounts are keyed by the UUID's string form.
    logInOut()
      .accountStore()
      .get(event.getPlayer().getUniqueId().toString())
      .ifPresent(logInOut()::onQuit);
  }
}
