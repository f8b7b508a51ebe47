/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * a player connected to the proxy.
 */
package com.velocitypowered.api.proxy;

import java.util.UUID;

/**
 * a connected player.
 */
public interface Player {

  String getUsername();

  UUID getUniqueId();
}
