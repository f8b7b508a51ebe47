/*
 * Adapts up to three lambdas into a gRPC StreamObserver, passing each stream event to the function
 * given for it.
 */
package tr.com.renvolin.infumialib.proto;

import io.grpc.stub.StreamObserver;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionalObserver<V> implements StreamObserver<V> {

  @Nullable
  private final Runnable onCompleted;

  @Nullable
  private final Consumer<@NotNull Throwable> onError;

  @Nullable
  private final Consumer<@NotNull V> onNext;

  /**
   * Each callback may be null; the matching event is then dropped silently instead of raising an
   * error.
   */
  @Override
  public void onCompleted() {
    if (this.onCompleted != null) {
      this.onCompleted.run();
    }
  }

  @Override
  public void onError(@NotNull final Throwable t) {
    if (this.onError != null) {
      this.onError.accept(t);
    }
  }

  @Override
  public void onNext(@NotNull final V value) {
    if (this.onNext != null) {
      this.onNext.accept(value);
    }
  }

  /**
   * Arguments go in completion, error, next order, unlike the order in which a stream delivers
   * events; pass null for any event to ignore.
   */
  public FunctionalObserver(
    @Nullable final Runnable onCompleted,
    @Nullable final Consumer<@NotNull Throwable> onError,
    @Nullable final Consumer<@NotNull V> onNext
  ) {
    this.onCompleted = onCompleted;
    this.onError = onError;
    this.onNext = onNext;
  }
}
