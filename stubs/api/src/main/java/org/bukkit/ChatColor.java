// Stand-in for Bukkit's org.bukkit.ChatColor (legacy section-sign colour codes).
package org.bukkit;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * legacy colour codes; toString gives the section sign and the code.
 */
public enum ChatColor {
  GRAY('7'),
  RED('c');

  private static final Pattern CODES = Pattern.compile("§[0-9a-fk-orx]", Pattern.CASE_INSENSITIVE);

  private final char code;

  ChatColor(final char code) {
    this.code = code;
  }

  /**
   * removes the colour codes of the given text.
   *
   * @param text the text.
   *
   * @return the text without colour codes.
   */
  @NotNull
  public static String stripColor(@NotNull final String text) {
    return ChatColor.CODES.matcher(text).replaceAll("");
  }

  @Override
  public String toString() {
    return "§" + this.code;
  }
}
