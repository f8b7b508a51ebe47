// Stand-in for Bukkit's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.jetbrains.annotations.NotNull;

/**
 * a plugin that the server enables and disables.
 */
public interface Plugin {

  @NotNull
  String getName();

  @NotNull
  Server getServer();

  @NotNull
  File getDataFolder();

  @NotNull
  Logger getLogger();

  boolean isEnabled();

  void onEnable();

  void onDisable();
}
