// Stand-in for Mojang Brigadier's com.mojang.brigadier.StringReader (the reading that argument types use).
package com.mojang.brigadier;

import org.jetbrains.annotations.NotNull;

/**
 * reads a command line from a cursor.
 */
public class StringReader {

  @NotNull
  private final String string;

  private int cursor;

  public StringReader(@NotNull final String string) {
    this.string = string;
  }

  public int getCursor() {
    return this.cursor;
  }

  public boolean canRead() {
    return this.cursor < this.string.length();
  }

  @NotNull
  public String getRemaining() {
    return this.string.substring(this.cursor);
  }

  /**
   * reads up to the next space.
   *
   * @return the word read.
   */
  @NotNull
  public String readUnquotedString() {
    final var start = this.cursor;
    while (this.canRead() && this.string.charAt(this.cursor) != ' ') {
      this.cursor++;
    }
    return this.string.substring(start, this.cursor);
  }
}
