// Stand-in for Mojang Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;

/**
 * collects suggestions for the input from a start position.
 */
public class SuggestionsBuilder {

  @NotNull
  private final String input;

  private final int start;

  private final List<String> result = new ArrayList<>();

  public SuggestionsBuilder(@NotNull final String input, final int start) {
    this.input = input;
    this.start = start;
  }

  @NotNull
  public String getInput() {
    return this.input;
  }

  public int getStart() {
    return this.start;
  }

  /**
   * gives the input from the start position: the part of the word typed so far.
   *
   * @return the remaining input.
   */
  @NotNull
  public String getRemaining() {
    return this.input.substring(this.start);
  }

  @NotNull
  public String getRemainingLowerCase() {
    return this.getRemaining().toLowerCase(Locale.ROOT);
  }

  @NotNull
  public SuggestionsBuilder suggest(@NotNull final String text) {
    this.result.add(text);
    return this;
  }

  @NotNull
  public Suggestions build() {
    return new Suggestions(this.result);
  }

  @NotNull
  public CompletableFuture<Suggestions> buildFuture() {
    return CompletableFuture.completedFuture(this.build());
  }
}
