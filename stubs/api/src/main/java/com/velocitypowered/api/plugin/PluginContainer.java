/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * a loaded plugin.
 */
package com.velocitypowered.api.plugin;

/**
 * a plugin the proxy loaded.
 */
public interface PluginContainer {

  PluginDescription getDescription();
}
