/*
 * Result holding an immediate error or a supplier that starts an asynchronous step yielding a
 * position and an error, either nullable.
 */
package tr.com.renvolin.infumialib.messaging.errors;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.proto.Definitions;

public record PositionResult(
  Definitions.@Nullable Error error,
  @Nullable Supplier<CompletableFuture<Pair<Definitions.@Nullable Position, Definitions.@Nullable Error>>> supplier
) {}
