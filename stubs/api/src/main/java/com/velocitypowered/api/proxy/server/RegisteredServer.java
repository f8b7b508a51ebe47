/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * a backend server registered with the proxy.
 */
package com.velocitypowered.api.proxy.server;

import com.velocitypowered.api.proxy.Player;

import java.util.Collection;

/**
 * a registered backend server.
 */
public interface RegisteredServer {

  ServerInfo getServerInfo();

  /**
   * the players connected to this server.
   *
   * @return the players.
   */
  Collection<Player> getPlayersConnected();
}
