// Stand-in for the Karus Labs command library's com.karuslabs.commons.command.Execution.
package com.karuslabs.commons.command;

import com.mojang.brigadier.context.CommandContext;

import org.jetbrains.annotations.NotNull;

/**
 * what a command node does when the input ends at it.
 *
 * @param <T> the sender type.
 */
@FunctionalInterface
public interface Execution<T> {

  void execute(@NotNull T source, @NotNull CommandContext<T> context);
}
