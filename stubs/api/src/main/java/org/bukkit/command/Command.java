// Stand-in for Bukkit's org.bukkit.command.Command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a command that the command map runs by its label.
 */
public abstract class Command {

  @NotNull
  private final String name;

  @NotNull
  private String label;

  @NotNull
  protected String description;

  @NotNull
  protected String usageMessage;

  @NotNull
  private List<String> aliases;

  @Nullable
  private String permission;

  boolean registered;

  protected Command(@NotNull final String name) {
    this(name, "", "/" + name, new ArrayList<>());
  }

  protected Command(@NotNull final String name, @NotNull final String description, @NotNull final String usageMessage,
                    @NotNull final List<String> aliases) {
    this.name = name;
    this.label = name;
    this.description = description;
    this.usageMessage = usageMessage;
    this.aliases = aliases;
  }

  /**
   * runs the command.
   *
   * @param sender the sender.
   * @param commandLabel the label it was called by.
   * @param args the words after the label.
   *
   * @return true if it ran.
   */
  public abstract boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args);

  /**
   * completes the last of the given words.
   *
   * @param sender the sender.
   * @param alias the label it was called by.
   * @param args the words after the label, the last one being completed.
   *
   * @return the completions.
   */
  @NotNull
  public List<String> tabComplete(@NotNull final CommandSender sender, @NotNull final String alias, @NotNull final String[] args) {
    return List.of();
  }

  @NotNull
  public String getName() {
    return this.name;
  }

  @NotNull
  public String getLabel() {
    return this.label;
  }

  public boolean setLabel(@NotNull final String label) {
    this.label = label;
    return true;
  }

  @NotNull
  public String getDescription() {
    return this.description;
  }

  @NotNull
  public String getUsage() {
    return this.usageMessage;
  }

  @NotNull
  public List<String> getAliases() {
    return this.aliases;
  }

  @Nullable
  public String getPermission() {
    return this.permission;
  }

  public void setPermission(@Nullable final String permission) {
    this.permission = permission;
  }

  /**
   * checks the command's permission without telling the sender.
   *
   * @param target the sender.
   *
   * @return true if the command has no permission or the sender holds it.
   */
  public boolean testPermissionSilent(@NotNull final CommandSender target) {
    return this.permission == null || this.permission.isEmpty() || target.hasPermission(this.permission);
  }

  public boolean isRegistered() {
    return this.registered;
  }
}
