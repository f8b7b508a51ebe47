/*
 * Serves a player-to-player teleport call over gRPC and also sends teleport requests through an
 * asynchronous client stub. send hands each request to the stub with a Response observer, while
 * the service side answers every teleport with an INTERNAL error that the observer then checks by
 * status code and description.
 */
package tr.com.renvolin.infumialib.messaging;

import com.google.common.base.Preconditions;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.proto.PlayerToPlayerTravelerGrpc;
import tr.com.renvolin.infumialib.proto.Travelling;

@RequiredArgsConstructor
public final class PlayerToPlayerTraveler extends PlayerToPlayerTravelerGrpc.PlayerToPlayerTravelerImplBase {

  /**
   * the server.
   */
  @NotNull
  private final Server server;

  /**
   * the stub.
   */
  @NotNull
  private final PlayerToPlayerTravelerGrpc.PlayerToPlayerTravelerStub stub;

  /**
   * sends to given request.
   *
   * @param request the request.
   */
  public void send(@NotNull final Travelling.PlayerToPlayer.Request request) {
    // Returns at once; the reply or error arrives later through the Response callbacks.
    this.stub.teleport(request, new Response(request));
  }

  @Override
  public void teleport(
    final Travelling.PlayerToPlayer.Request request,
    final StreamObserver<Travelling.PlayerToPlayer.Reply> responseObserver) {
    // No reply is sent first, so the caller's observer gets only onError, carrying this status.
    responseObserver.onError(
      Status.INTERNAL
        .withDescription("Something went wrong!")
        .asRuntimeException());
  }

  private record Response(@NotNull Travelling.PlayerToPlayer.Request request)
    implements StreamObserver<Travelling.PlayerToPlayer.Reply> {

    @Override
    public void onNext(final Travelling.PlayerToPlayer.Reply reply) {
    }

    @Override
    public void onError(final Throwable t) {
      // A throwable with no gRPC status gives UNKNOWN with a null description, so the null check
      // below throws NullPointerException.
      final var status = Status.fromThrowable(t);
      final var description = status.getDescription();
      Preconditions.checkNotNull(description, "Description for the exception not found!");
      Preconditions.checkState(
        status.getCode() == Status.Code.INTERNAL,
        "The exception's status code is not %s!",
        Status.Code.INTERNAL);
      // The description set in teleport, "Something went wrong!", passes; a failed check throws
      // IllegalStateException inside the callback.
      Preconditions.checkState(
        description.contains("went wrong"),
        "The description for the exception has not 'went wrong' words!");
    }

    @Override
    public void onCompleted() {
    }
  }
}
