// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender.
package org.bukkit.command;

/**
 * the server console as a command sender.
 */
public interface ConsoleCommandSender extends CommandSender {
}
