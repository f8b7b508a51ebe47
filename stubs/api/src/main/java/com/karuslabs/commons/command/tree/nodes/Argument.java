// Stand-in for the Karus Labs command library's com.karuslabs.commons.command.tree.nodes.Argument.
package com.karuslabs.commons.command.tree.nodes;

import com.karuslabs.commons.command.Execution;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a node whose word is a value of its type, available to the execution under the node's name.
 *
 * @param <T> the sender type.
 * @param <V> the value type.
 */
public final class Argument<T, V> extends Node<T> {

  @NotNull
  private final ArgumentType<V> type;

  @Nullable
  private final SuggestionProvider<T> suggestions;

  private Argument(@NotNull final String name, @NotNull final ArgumentType<V> type, @Nullable final SuggestionProvider<T> suggestions,
                   @Nullable final Execution<T> execution, @NotNull final List<Node<T>> children) {
    super(name, execution, children);
    this.type = type;
    this.suggestions = suggestions;
  }

  @NotNull
  public static <T, V> Builder<T, V> of(@NotNull final String name, @NotNull final ArgumentType<V> type) {
    return new Builder<>(name, type);
  }

  @Override
  @Nullable
  public Object parse(@NotNull final StringReader reader) {
    final var value = this.type.parse(reader);
    // The whole word must be read.
    return reader.canRead() ? null : value;
  }

  @Override
  public CompletableFuture<Suggestions> listSuggestions(@NotNull final CommandContext<T> context, @NotNull final SuggestionsBuilder builder) {
    return this.suggestions == null ? builder.buildFuture() : this.suggestions.getSuggestions(context, builder);
  }

  /**
   * builds an argument.
   *
   * @param <T> the sender type.
   * @param <V> the value type.
   */
  public static final class Builder<T, V> extends Node.Builder<T, Builder<T, V>> {

    @NotNull
    private final ArgumentType<V> type;

    @Nullable
    private SuggestionProvider<T> suggestions;

    private Builder(@NotNull final String name, @NotNull final ArgumentType<V> type) {
      super(name);
      this.type = type;
    }

    @NotNull
    public Builder<T, V> suggests(@NotNull final SuggestionProvider<T> suggestions) {
      this.suggestions = suggestions;
      return this;
    }

    @Override
    @NotNull
    protected Builder<T, V> self() {
      return this;
    }

    @Override
    @NotNull
    public Argument<T, V> build() {
      return new Argument<>(this.name, this.type, this.suggestions, this.execution, this.buildChildren());
    }
  }
}
