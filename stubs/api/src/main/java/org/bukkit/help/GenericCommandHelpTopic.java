// Stand-in for Bukkit's org.bukkit.help.GenericCommandHelpTopic.
package org.bukkit.help;

import org.bukkit.command.Command;
import org.jetbrains.annotations.NotNull;

/**
 * the help topic of a command: its slash label and description.
 */
public class GenericCommandHelpTopic extends HelpTopic {

  @NotNull
  private final String name;

  @NotNull
  private final String shortText;

  public GenericCommandHelpTopic(@NotNull final Command command) {
    this.name = "/" + command.getLabel();
    this.shortText = command.getDescription();
  }

  @NotNull
  public String getName() {
    return this.name;
  }

  @NotNull
  public String getShortText() {
    return this.shortText;
  }
}
