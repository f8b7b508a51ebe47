// Stand-in for the Karus Labs command library's com.karuslabs.commons.command.tree.nodes.Literal.
package com.karuslabs.commons.command.tree.nodes;

import com.karuslabs.commons.command.Execution;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a node whose word is its name.
 *
 * @param <T> the sender type.
 */
public final class Literal<T> extends Node<T> {

  private Literal(@NotNull final String name, @Nullable final Execution<T> execution, @NotNull final List<Node<T>> children) {
    super(name, execution, children);
  }

  @NotNull
  public static <T> Builder<T> of(@NotNull final String name) {
    return new Builder<>(name);
  }

  @Override
  @Nullable
  public Object parse(@NotNull final StringReader reader) {
    // This stub matches the word ignoring case, unlike Brigadier's literal node, which compares it
    // exactly.
    final var word = reader.readUnquotedString();
    return word.equalsIgnoreCase(this.getName()) ? this.getName() : null;
  }

  @Override
  public CompletableFuture<Suggestions> listSuggestions(@NotNull final CommandContext<T> context, @NotNull final SuggestionsBuilder builder) {
    if (this.getName().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
      builder.suggest(this.getName());
    }
    return builder.buildFuture();
  }

  /**
   * builds a literal.
   *
   * @param <T> the sender type.
   */
  public static final class Builder<T> extends Node.Builder<T, Builder<T>> {

    private Builder(@NotNull final String name) {
      super(name);
    }

    @Override
    @NotNull
    protected Builder<T> self() {
      return this;
    }

    @Override
    @NotNull
    public Literal<T> build() {
      return new Literal<>(this.name, this.execution, this.buildChildren());
    }
  }
}
