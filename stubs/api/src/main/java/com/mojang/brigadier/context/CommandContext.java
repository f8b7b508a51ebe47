// Stand-in for Mojang Brigadier's com.mojang.brigadier.context.CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * the sender, the input and the parsed arguments of a command run.
 *
 * @param <S> the sender type.
 */
public class CommandContext<S> {

  @NotNull
  private final S source;

  @NotNull
  private final String input;

  @NotNull
  private final Map<String, Object> arguments;

  public CommandContext(@NotNull final S source, @NotNull final String input, @NotNull final Map<String, Object> arguments) {
    this.source = source;
    this.input = input;
    this.arguments = Map.copyOf(arguments);
  }

  @NotNull
  public S getSource() {
    return this.source;
  }

  @NotNull
  public String getInput() {
    return this.input;
  }

  /**
   * gives a parsed argument.
   *
   * @param name the argument's name.
   * @param clazz its type.
   * @param <V> its type.
   *
   * @return its value.
   */
  @NotNull
  public <V> V getArgument(@NotNull final String name, @NotNull final Class<V> clazz) {
    final var value = this.arguments.get(name);
    if (value == null) {
      throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
    }
    return clazz.cast(value);
  }
}
