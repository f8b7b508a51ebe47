// Stand-in for Bukkit's org.bukkit.help.HelpMap.
package org.bukkit.help;

import org.jetbrains.annotations.NotNull;

/**
 * the server's help topics.
 */
public interface HelpMap {

  /**
   * sets how help topics of commands of the given class are made.
   *
   * @param commandClass the command class.
   * @param factory the factory.
   */
  void registerHelpTopicFactory(@NotNull Class<?> commandClass, @NotNull HelpTopicFactory<?> factory);
}
