/*
 * Moves a native user to a native position; the future holds an Error, or null when none occurred.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.proto.Definitions;

public interface NativeTeleport
  extends BiFunction<Object, Object, CompletableFuture<Definitions.@Nullable Error>> {}
