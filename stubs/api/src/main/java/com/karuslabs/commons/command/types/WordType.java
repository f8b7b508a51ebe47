// Stand-in for the Karus Labs command library's com.karuslabs.commons.command.types.WordType.
package com.karuslabs.commons.command.types;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;

import org.jetbrains.annotations.NotNull;

/**
 * an argument of one word, up to the next space.
 */
public final class WordType implements ArgumentType<String> {

  private static final WordType WORD = new WordType();

  private WordType() {
  }

  @NotNull
  public static WordType word() {
    return WordType.WORD;
  }

  @Override
  @NotNull
  public String parse(@NotNull final StringReader reader) {
    return reader.readUnquotedString();
  }
}
