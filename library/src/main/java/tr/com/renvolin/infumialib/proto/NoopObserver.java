/*
 * A stream observer that silently ignores completion, errors and every value; EMPTY is one shared
 * instance for Empty responses.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

public final class NoopObserver<V> implements StreamObserver<V> {

  public static final NoopObserver<Empty> EMPTY = new NoopObserver<>();

  @Override
  public void onCompleted() {}

  @Override
  public void onError(final Throwable t) {}

  @Override
  public void onNext(final V value) {}
}
