// Stand-in for Mojang Brigadier's com.mojang.brigadier.suggestion.SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;

/**
 * suggests values for an argument.
 *
 * @param <S> the sender type.
 */
@FunctionalInterface
public interface SuggestionProvider<S> {

  CompletableFuture<Suggestions> getSuggestions(@NotNull CommandContext<S> context, @NotNull SuggestionsBuilder builder);
}
