/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the proxy configuration.
 */
package com.velocitypowered.api.proxy.config;

import java.util.List;

import net.kyori.adventure.text.Component;

/**
 * the proxy's settings.
 */
public interface ProxyConfig {

  /**
   * the names of the servers a joining player is tried on, in order; the list can be changed.
   *
   * @return the attempt order.
   */
  List<String> getAttemptConnectionOrder();

  Component getMotd();

  boolean isOnlineMode();
}
