// Stand-in for Bukkit's org.bukkit.command.BlockCommandSender (a command block; cloud's location parser checks for it).
package org.bukkit.command;

import org.bukkit.block.Block;
import org.jetbrains.annotations.NotNull;

/**
 * a command block that runs commands.
 */
public interface BlockCommandSender extends CommandSender {

  @NotNull
  Block getBlock();
}
