// Stand-in for Mojang Brigadier's com.mojang.brigadier.arguments.ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

import org.jetbrains.annotations.NotNull;

/**
 * reads an argument's value from the command line.
 *
 * @param <T> the value type.
 */
public interface ArgumentType<T> {

  @NotNull
  T parse(@NotNull StringReader reader);
}
