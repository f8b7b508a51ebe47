// Stand-in for Mojang Brigadier's com.mojang.brigadier.suggestion.Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * the suggested texts for the word being typed.
 */
public class Suggestions {

  @NotNull
  private final List<String> list;

  public Suggestions(@NotNull final List<String> list) {
    this.list = List.copyOf(list);
  }

  @NotNull
  public List<String> getList() {
    return this.list;
  }
}
