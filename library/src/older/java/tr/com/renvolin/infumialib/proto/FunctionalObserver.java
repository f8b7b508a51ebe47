/*
 * Turns three callbacks into a gRPC stream observer, forwarding each event unchanged to its
 * matching callback. Lombok's generated constructor and @NonNull checks reject a null callback,
 * and the two-argument constructor supplies an onNext that discards values.
 */
package tr.com.renvolin.infumialib.proto;

import io.grpc.stub.StreamObserver;

import java.util.function.Consumer;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class FunctionalObserver<V> implements StreamObserver<V> {

  @NonNull
  private final Runnable onCompleted;

  @NonNull
  private final Consumer<Throwable> onError;

  @NonNull
  private final Consumer<V> onNext;

  public FunctionalObserver(
    @NonNull final Runnable onCompleted,
    @NonNull final Consumer<Throwable> onError
  ) {
    this(onCompleted, onError, v -> {});
  }

  @Override
  public void onCompleted() {
    this.onCompleted.run();
  }

  @Override
  public void onError(final Throwable t) {
    this.onError.accept(t);
  }

  @Override
  public void onNext(final V value) {
    this.onNext.accept(value);
  }
}
