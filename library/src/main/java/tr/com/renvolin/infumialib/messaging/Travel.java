/*
 * Moves a user to another server once that server agrees, over the gameplay messenger. The sending
 * server calls sendRequest, which stores a Response holding the caller's error check and publishes
 * a Travel.Request to the target. There onRequest asks the Portal of the request's type and
 * replies with a Travel.Response. Back on the sender, onResponse runs the stored check and, if
 * nothing failed, marks the user as travelling and hands them to the ServerSender, while the
 * target keeps the accepted Request for the user's arrival. Failures seen on the sender go to the
 * ErrorHandler keyed by user id; failures on the target come back inside the response.
 */
package tr.com.renvolin.infumialib.messaging;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.messaging.errors.BooleanResult;
import tr.com.renvolin.infumialib.messengers.GameplayMessenger;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.Messaging;

public interface Travel {

  @NotNull
  ErrorHandler errorHandler();

  @NotNull
  GameplayMessenger gameplayMessenger();

  boolean isTravelling(@NotNull String uniqueId);

  @NotNull
  default BooleanResult sendRequest(@NotNull final String type, @NotNull final Definitions.OfflineUser source, @NotNull final String data, @NotNull final Supplier<Definitions.@Nullable Error> errorCatcher) {
    // The portal is looked up by type and builds the result itself; an unknown type gives an error
    // result "portal-not-found" with the type as its only argument and no supplier.
    return Portal.get(type).map(portal -> portal.sendRequest(source, data, errorCatcher))
      .orElse(new BooleanResult(Definitions.Error.newBuilder().setError("portal-not-found").addArgs(type).build(), null));
  }

  void sendRequest(@NotNull Messaging.Travel.Request request, @NotNull String targetServer, @NotNull Supplier<Definitions.@Nullable Error> errorCatcher);

  @NotNull
  ServerSender serverSender();

  /**
   * Keeps three caches keyed by user id and wires both message handlers in its constructor, so one
   * instance serves both the sending and the receiving side of a transfer.
   */
  abstract class Base implements Travel {

    /**
     * users that are being sent to another server, mapped to that server.
     */
    @NotNull
    protected final Cache<@NotNull String, @NotNull String> transfer = Caffeine
      .newBuilder()
      .expireAfterWrite(10, TimeUnit.SECONDS)
      .build();

    @NotNull
    private final ErrorHandler errorHandler;

    @NotNull
    private final GameplayMessenger gameplayMessenger;

    /**
     * requests accepted on this server, keyed by user id, dropped 30 seconds after being written;
     * the subclass runs a user's request when that user arrives on this server.
     */
    @NotNull
    protected final Cache<@NotNull String, Request> requests = Caffeine
      .newBuilder()
      .expireAfterWrite(30, TimeUnit.SECONDS)
      .build();

    /**
     * Pending outgoing requests keyed by user id, each holding the caller's error check; a reply
     * that comes more than 30 seconds after the write finds nothing and is reported as
     * response-not-found.
     */
    @NotNull
    private final Cache<@NotNull String, Response> responses = Caffeine
      .newBuilder()
      .expireAfterWrite(30, TimeUnit.SECONDS)
      .build();

    @NotNull
    private final ServerSender serverSender;

    protected Base(@NotNull final GameplayMessenger gameplayMessenger, @NotNull final ErrorHandler errorHandler, @NotNull final ServerSender serverSender) {
      this.gameplayMessenger = gameplayMessenger;
      this.errorHandler = errorHandler;
      this.serverSender = serverSender;
      // Subscribing here means every instance answers requests from other servers and handles
      // replies to its own.
      this.gameplayMessenger.subscribe(Messaging.Travel.Request.getDefaultInstance(), this::onRequest);
      this.gameplayMessenger.subscribe(Messaging.Travel.Response.getDefaultInstance(), this::onResponse);
    }

    @Override
    public final boolean isTravelling(@NotNull final String uniqueId) {
      // True only while a transfer entry exists, and onResponse writes those to expire 10 seconds
      // later.
      return this.transfer.asMap().containsKey(uniqueId);
    }

    @Override
    public final void sendRequest(@NotNull final Messaging.Travel.Request request, @NotNull final String targetServer, @NotNull final Supplier<Definitions.@Nullable Error> errorCatcher) {
      // Stored before publishing so the reply can find it; a second request for the same user id
      // replaces the first one's error check.
      this.responses.put(request.getSource().getId(), new Response(errorCatcher, request.getType()));
      this.gameplayMessenger.publish(targetServer, request);
    }

    private void onRequest(@NotNull final Messaging.ServerMessage serverMessage, @NotNull final Messaging.Travel.Request request) {
      final var type = request.getType();
      // Each failure is answered rather than dropped: an unknown portal type gives
      // portal-not-found with the type, and a value the portal cannot deserialize gives
      // unexpected-1.
      Portal.get(type)
        .ifPresentOrElse(portal ->
          portal
            .deserialize(request.getValue().toByteArray(), null)
            .ifPresentOrElse(value -> {
              final var source = request.getSource();
              final var result = portal.onRequest(source, value);
              final var error = result.error();
              final var supplier = result.supplier();
              // Accepted only when the portal gave a supplier and no error; the Request is then
              // kept 30 seconds for the user's arrival and a done reply goes back.
              if ((supplier != null) && (error == null)) {
                this.requests.put(source.getId(), new Travel.Request(supplier, portal.type()));
                this.sendResponse(serverMessage, request, null);
              } else {
                this.sendResponse(serverMessage, request, error);
              }
            }, () -> this.sendResponse(serverMessage, request, Definitions.Error.newBuilder().setError("unexpected-1").build())),
          () -> this.sendResponse(serverMessage, request, Definitions.Error.newBuilder().setError("portal-not-found").addArgs(type).build()));
    }

    private void onResponse(@NotNull final Messaging.ServerMessage serverMessage, @NotNull final Messaging.Travel.Response travelResponse) {
      final var uniqueId = travelResponse.getSource().getId();
      final var response = this.responses.getIfPresent(uniqueId);
      if (response == null) {
        this.errorHandler.accept(uniqueId, Definitions.Error.newBuilder().setError("response-not-found").build());
        return;
      }
      // Removed before any check so each reply is handled once; a duplicate reply for the same
      // user reports response-not-found.
      this.responses.invalidate(uniqueId);
      final var done = travelResponse.getDone();
      if (!done) {
        this.errorHandler.accept(uniqueId, travelResponse.getReason());
        return;
      }
      // The caller's check runs only after the target agreed; a non-null error cancels the move.
      final var caughtError = response.errorCatcher().get();
      if (caughtError != null) {
        this.errorHandler.accept(uniqueId, caughtError);
        return;
      }
      // The reply's source is the target server's own group channel, as GameplayMessenger.source
      // sets it, so that is the server the user is sent to.
      final var server = serverMessage.getSource();
      this.transfer.invalidate(uniqueId);
      this.transfer.put(uniqueId, server);
      this.serverSender.send(uniqueId, server);
    }

    private void sendResponse(@NotNull final Messaging.ServerMessage message, @NotNull final Messaging.Travel.Request request, @Nullable final Definitions.Error error) {
      // done is true exactly when there is no error, and a reason is set only on failure.
      final var response = Messaging.Travel.Response.newBuilder()
        .setSource(request.getSource())
        .setType(request.getType())
        .setDone(error == null);
      if (error != null) {
        response.setReason(error);
      }
      // Published back to the source channel of the request, which is the requesting server's
      // group.
      this.gameplayMessenger.publish(message.getSource(), response.build());
    }

    @Override
    @NotNull
    public ErrorHandler errorHandler() {
      return this.errorHandler;
    }

    @Override
    @NotNull
    public GameplayMessenger gameplayMessenger() {
      return this.gameplayMessenger;
    }

    @Override
    @NotNull
    public ServerSender serverSender() {
      return this.serverSender;
    }
  }

  record Result(
    Definitions.@Nullable Error error,
    @Nullable Supplier<Map.@Nullable Entry<Definitions.@Nullable Position, Definitions.@Nullable Error>> supplier
  ) {

    @Contract("null, null -> fail")
    public Result {
      // At least one of the two must be set; both may be.
      Preconditions.checkState((error != null) || (supplier != null), "Both error and supplier are null!");
    }
  }

  record Request(@NotNull Supplier<CompletableFuture<Pair<Definitions.@Nullable Position, Definitions.@Nullable Error>>> supplier, long time, @NotNull String type) {
    /**
     * Stamps time with the current epoch milliseconds at creation.
     */
    public Request(@NotNull Supplier<CompletableFuture<Pair<Definitions.@Nullable Position, Definitions.@Nullable Error>>> supplier, @NotNull String type) {
      this(supplier, System.currentTimeMillis(), type);
    }
  }

  record Response(@NotNull Supplier<Definitions.@Nullable Error> errorCatcher, long time, @NotNull String type) {
    /**
     * Stamps time with the current epoch milliseconds at creation.
     */
    public Response(@NotNull Supplier<Definitions.@Nullable Error> errorCatcher, @NotNull String type) {
      this(errorCatcher, System.currentTimeMillis(), type);
    }
  }
}
