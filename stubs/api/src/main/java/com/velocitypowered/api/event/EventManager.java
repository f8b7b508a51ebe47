/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the event manager that listeners are registered with.
 */
package com.velocitypowered.api.event;

/**
 * holds the listeners that the proxy calls with its events.
 */
public interface EventManager {

  /**
   * registers the @Subscribe methods of a listener.
   *
   * @param plugin the plugin instance the listener belongs to.
   * @param listener the listener.
   */
  void register(Object plugin, Object listener);
}
