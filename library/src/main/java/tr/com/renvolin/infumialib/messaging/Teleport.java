/*
 * Default teleport flow: resolve the user and the target world to native objects, convert the
 * position, let every registered NativeTeleportController veto, then run the native teleport. Each
 * failure ends the flow early with an already-completed future holding an Error whose code is
 * followed by an id and a name.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.proto.Definitions;

public interface Teleport extends Definition.UserFinderHolder, Definition.EarthFinderHolder,
  Definition.PositionConverterHolder, Definition.NativeTeleportHolder {
  @NotNull
  default CompletableFuture<Definitions.@Nullable Error> teleport(
    @NotNull final Definition.OfflineUser source,
    @NotNull final Definition.Position position
  ) {
    final var userId = source.id();
    final var nativeUserOptional = this.userFinder().apply(userId);
    if (nativeUserOptional.isEmpty()) {
      return CompletableFuture.completedFuture(
        Definitions.Error
          .newBuilder()
          .setError("player-not-found")
          .addArgs(userId)
          .addArgs(source.name())
          .build()
      );
    }
    final var earth = position.earth();
    final var earthId = earth.id();
    // The world is looked up only once the user is found, so a missing user reports
    // player-not-found even if the world is missing too.
    final var nativeEarth = this.earthFinder().apply(earthId);
    if (nativeEarth.isEmpty()) {
      return CompletableFuture.completedFuture(
        Definitions.Error
          .newBuilder()
          .setError("world-not-found")
          .addArgs(earthId)
          .addArgs(earth.name())
          .build()
      );
    }
    final var nativeUser = nativeUserOptional.get();
    final var nativePosition = this.positionConverter().apply(position, nativeEarth.get());
    return NativeTeleportController
      .anyError(nativeUser, nativePosition)
      .thenCompose(
        result -> {
          if (result != null) {
            return CompletableFuture.completedFuture(result);
          }
          // Reached only when no controller objected.
          return this.nativeTeleport().apply(nativeUser, nativePosition);
        }
      );
  }
}
