// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * the base of a plugin's main class (plugin.yml's main); the host gives it its server, name and data folder.
 */
public abstract class JavaPlugin implements Plugin {

  private Server server;

  private String name;

  private File dataFolder;

  private Logger logger;

  private boolean enabled;

  /**
   * sets up the plugin as the server loads it.
   *
   * @param server the server.
   * @param name the name from plugin.yml.
   * @param dataFolder the plugin's data folder.
   */
  public final void init(@NotNull final Server server, @NotNull final String name, @NotNull final File dataFolder) {
    this.server = server;
    this.name = name;
    this.dataFolder = dataFolder;
    this.logger = Logger.getLogger(name);
  }

  /**
   * runs onEnable or onDisable when the state changes.
   *
   * @param enabled the new state.
   */
  public final void setEnabled(final boolean enabled) {
    if (this.enabled == enabled) {
      return;
    }
    this.enabled = enabled;
    if (enabled) {
      this.onEnable();
    } else {
      this.onDisable();
    }
  }

  @Override
  @NotNull
  public final String getName() {
    return this.name;
  }

  @Override
  @NotNull
  public final Server getServer() {
    return this.server;
  }

  @Override
  @NotNull
  public final File getDataFolder() {
    return this.dataFolder;
  }

  @Override
  @NotNull
  public Logger getLogger() {
    return this.logger;
  }

  @Override
  public final boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public void onEnable() {
  }

  @Override
  public void onDisable() {
  }
}
