package tr.com.renvolin.infumialib.teleport;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.registries.Registry;

public interface Teleport {
  /**
   * One static registry shared by every Teleport implementation.
   */
  Registry<String, Sender> REGISTRY = new Registry<>();

  @NotNull
  static Optional<Sender> get(@NotNull final String key) {
    return Teleport.REGISTRY.get(key);
  }

  /**
   * registers a teleport sender.
   *
   * @param sender the sender to register.
   */
  static void register(@NotNull final Sender sender) {
    Teleport.REGISTRY.register(sender);
  }

  /**
   * @return gets the all registered senders.
   */
  @NotNull
  static Collection<Sender> values() {
    return Teleport.REGISTRY.values();
  }

  /**
   * checks if the teleport can happen.
   *
   * @param source the source.
   * @param reason the reason.
   * @param position the position.
   *
   * @return error if there is something wrong. null otherwise.
   */
  @Nullable
  default Definitions.Error canTeleport(
    @NotNull final Definitions.OfflineUser source,
    @NotNull final String reason,
    @NotNull final Definitions.Position position
  ) {
    // Senders are asked in registry order and the stream stops at the first non-null error, so
    // later senders are not asked. With no senders registered the result is null and the teleport
    // goes ahead.
    return Teleport
      .values()
      .stream()
      .map(sender -> sender.canTeleport(source, reason, position))
      .filter(Objects::nonNull)
      .findFirst()
      .orElse(null);
  }

  /**
   * does the native teleport.
   *
   * @param source the source.
   * @param position the position.
   * @param consumer the consumer.
   */
  void nativeTeleport(
    @NotNull Definitions.OfflineUser source,
    @NotNull String reason,
    @NotNull Definitions.Position position,
    @NotNull Consumer<Definitions.@Nullable Error> consumer
  );

  /**
   * does the teleport.
   *
   * @param source the source.
   * @param position the position.
   * @param consumer the consumer.
   */
  default void teleport(
    @NotNull final Definitions.OfflineUser source,
    @NotNull final String reason,
    @NotNull final Definitions.Position position,
    @NotNull final Consumer<Definitions.@Nullable Error> consumer
  ) {
    // Runs on the common fork-join pool, so the consumer is called on that thread, not the
    // caller's. An exception thrown here only completes the unreturned future, and the consumer is
    // not called.
    CompletableFuture.runAsync(() -> {
      final var result = this.canTeleport(source, reason, position);
      if (result != null) {
        consumer.accept(result);
        return;
      }
      // Reached only when every sender returned null.
      this.nativeTeleport(source, reason, position, consumer);
    });
  }

  interface Sender extends Definition.Key<String> {
    /**
     * checks if the teleport can happen.
     *
     * @param source the source.
     * @param reason the reason.
     * @param position the position.
     *
     * @return error if there is something wrong. null otherwise.
     */
    @Nullable
    Definitions.Error canTeleport(
      @NotNull Definitions.OfflineUser source,
      @NotNull String reason,
      @NotNull Definitions.Position position
    );
  }
}
