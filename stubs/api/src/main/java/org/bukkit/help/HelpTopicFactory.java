// Stand-in for Bukkit's org.bukkit.help.HelpTopicFactory.
package org.bukkit.help;

import org.bukkit.command.Command;
import org.jetbrains.annotations.Nullable;

/**
 * makes the help topic of a command.
 *
 * @param <T> the command type.
 */
@FunctionalInterface
public interface HelpTopicFactory<T extends Command> {

  @Nullable
  HelpTopic createTopic(T command);
}
