/*
 * Registry of named checks that may veto a teleport: each controller takes a native user and
 * position and completes with an error, or null to allow it. anyError() runs all registered
 * controllers in turn and reports the first error, which Teleport.teleport consults before calling
 * the native teleport.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.registries.Registry;

public interface NativeTeleportController
  extends Definition.Key<String>, BiFunction<Object, Object, CompletableFuture<Definitions.@Nullable Error>> {
  Registry<String, NativeTeleportController> REGISTRY = new Registry<>();

  @NotNull
  static CompletableFuture<Definitions.@Nullable Error> anyError(
    @NotNull final Object nativeUser,
    @NotNull final Object nativePosition
  ) {
    return CompletableFuture.supplyAsync(
      () -> {
        for (final var controller : NativeTeleportController.values()) {
          // join() waits for each controller before the next starts, so one error skips the rest;
          // a controller that fails exceptionally makes the whole future fail.
          final var error = controller.apply(nativeUser, nativePosition).join();
          if (error != null) {
            return error;
          }
        }
        return null;
      }
    );
  }

  @NotNull
  static Optional<NativeTeleportController> get(@NotNull final String key) {
    return NativeTeleportController.REGISTRY.get(key);
  }

  static void register(@NotNull final NativeTeleportController controller) {
    NativeTeleportController.REGISTRY.register(controller);
  }

  @NotNull
  static Collection<NativeTeleportController> values() {
    return NativeTeleportController.REGISTRY.values();
  }
}
