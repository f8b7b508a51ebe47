/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the event posted when a player has connected to a backend server.
 */
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/**
 * names the player and the server it connected to.
 */
public final class ServerConnectedEvent {

  private final Player player;

  private final RegisteredServer server;

  /**
   * ctor.
   *
   * @param player the player.
   * @param server the server the player connected to.
   */
  public ServerConnectedEvent(final Player player, final RegisteredServer server) {
    this.player = player;
    this.server = server;
  }

  public Player getPlayer() {
    return this.player;
  }

  public RegisteredServer getServer() {
    return this.server;
  }
}
