/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the manager of loaded plugins.
 */
package com.velocitypowered.api.plugin;

import java.util.Optional;

/**
 * finds loaded plugins.
 */
public interface PluginManager {

  /**
   * finds the container of a plugin instance.
   *
   * @param instance the plugin instance.
   *
   * @return its container, empty when it is no loaded plugin.
   */
  Optional<PluginContainer> fromInstance(Object instance);
}
