// Stand-in for the Karus Labs command library's command tree nodes (the common part of Literal and Argument).
package com.karuslabs.commons.command.tree.nodes;

import com.karuslabs.commons.command.Execution;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a node of a command tree: it reads one word of the input and may run when the input ends at it.
 *
 * @param <T> the sender type.
 */
public abstract class Node<T> {

  @NotNull
  private final String name;

  @Nullable
  private final Execution<T> execution;

  @NotNull
  private final List<Node<T>> children;

  protected Node(@NotNull final String name, @Nullable final Execution<T> execution, @NotNull final List<Node<T>> children) {
    this.name = name;
    this.execution = execution;
    this.children = List.copyOf(children);
  }

  @NotNull
  public String getName() {
    return this.name;
  }

  @Nullable
  public Execution<T> getExecution() {
    return this.execution;
  }

  @NotNull
  public List<Node<T>> getChildren() {
    return this.children;
  }

  /**
   * reads this node's word.
   *
   * @param reader the reader over one word.
   *
   * @return the value read, or null if the word is not for this node.
   */
  @Nullable
  public abstract Object parse(@NotNull StringReader reader);

  /**
   * suggests words for this node.
   *
   * @param context the context of the words before.
   * @param builder the builder over the word being typed.
   *
   * @return the suggestions; a null future or result means none.
   */
  public abstract CompletableFuture<Suggestions> listSuggestions(@NotNull CommandContext<T> context, @NotNull SuggestionsBuilder builder);

  /**
   * builds a node.
   *
   * @param <T> the sender type.
   * @param <B> the builder's own type.
   */
  public abstract static class Builder<T, B extends Builder<T, B>> {

    @NotNull
    protected final String name;

    @NotNull
    protected final List<Builder<T, ?>> children = new ArrayList<>();

    @Nullable
    protected Execution<T> execution;

    protected Builder(@NotNull final String name) {
      this.name = name;
    }

    @NotNull
    public B then(@NotNull final Builder<T, ?> child) {
      this.children.add(child);
      return this.self();
    }

    @NotNull
    public B executes(@NotNull final Execution<T> execution) {
      this.execution = execution;
      return this.self();
    }

    @NotNull
    protected List<Node<T>> buildChildren() {
      return this.children.stream().<Node<T>>map(Builder::build).toList();
    }

    @NotNull
    protected abstract B self();

    @NotNull
    public abstract Node<T> build();
  }
}
