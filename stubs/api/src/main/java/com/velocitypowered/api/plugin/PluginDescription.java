/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the description a plugin declares in velocity-plugin.json.
 */
package com.velocitypowered.api.plugin;

import java.util.Optional;

/**
 * what velocity-plugin.json says about a plugin.
 */
public interface PluginDescription {

  Optional<String> getName();

  Optional<String> getVersion();
}
