// Stand-in for Bukkit's org.bukkit.command.PluginIdentifiableCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * a command that belongs to a plugin.
 */
public interface PluginIdentifiableCommand {

  @NotNull
  Plugin getPlugin();
}
