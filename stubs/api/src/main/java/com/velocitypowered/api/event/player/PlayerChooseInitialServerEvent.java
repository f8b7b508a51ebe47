/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the event posted to choose the server a joining player goes to first.
 */
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Optional;

/**
 * starts with the proxy's own choice; listeners may set another.
 */
public final class PlayerChooseInitialServerEvent {

  private final Player player;

  private RegisteredServer initialServer;

  /**
   * ctor.
   *
   * @param player the joining player.
   * @param initialServer the proxy's own choice, null when it has none.
   */
  public PlayerChooseInitialServerEvent(final Player player, final RegisteredServer initialServer) {
    this.player = player;
    this.initialServer = initialServer;
  }

  public Player getPlayer() {
    return this.player;
  }

  public Optional<RegisteredServer> getInitialServer() {
    return Optional.ofNullable(this.initialServer);
  }

  public void setInitialServer(final RegisteredServer server) {
    this.initialServer = server;
  }
}
