/*
 * Tests cross-server travel and teleport plumbing. In the travel handshake, an origin Trip sends a
 * request for a registered portal type to a target server over gameplay messengers, and the
 * target's portal accepts or refuses it. On acceptance the origin's ServerSender moves the user
 * and the target keeps the request for arrival. Refusals, late errors, unknown types and stray
 * replies all end up in the ErrorHandler. A teleport Pipeline chains user lookup, world lookup,
 * position conversion and a native teleport, and registered NativeTeleportControllers can veto it.
 * The last test checks that a registered teleport Sender is asked before the native teleport runs.
 */
package tr.com.renvolin.infumialib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tr.com.renvolin.infumialib.MessengerTest.next;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messaging.EarthFinder;
import tr.com.renvolin.infumialib.messaging.ErrorHandler;
import tr.com.renvolin.infumialib.messaging.NativeTeleport;
import tr.com.renvolin.infumialib.messaging.NativeTeleportController;
import tr.com.renvolin.infumialib.messaging.Portal;
import tr.com.renvolin.infumialib.messaging.PositionConverter;
import tr.com.renvolin.infumialib.messaging.ServerSender;
import tr.com.renvolin.infumialib.messaging.Teleport;
import tr.com.renvolin.infumialib.messaging.Travel;
import tr.com.renvolin.infumialib.messaging.UserFinder;
import tr.com.renvolin.infumialib.messaging.errors.BooleanResult;
import tr.com.renvolin.infumialib.messaging.errors.PositionResult;
import tr.com.renvolin.infumialib.messengers.GameplayMessenger;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.Messaging;

class MessagingTest {

  /**
   * the offline user every travel and sender test sends; its id u1 is what the error handler and
   * sender record.
   */
  static final Definitions.OfflineUser USER = Definitions.OfflineUser.newBuilder().setId("u1").setName("Steve").build();

  final BlockingQueue<String> events = new LinkedBlockingQueue<>();

  /**
   * supplies only the four stages as record components, so the teleport method the tests call must
   * come from Teleport's own default code.
   */
  record Pipeline(UserFinder<?> userFinder, EarthFinder<?> earthFinder, PositionConverter<?> positionConverter,
                  NativeTeleport nativeTeleport) implements Teleport {}

  /**
   * exposes Travel.Base's requests cache so the test can play the user's arrival on the target
   * server.
   */
  static final class Trip extends Travel.Base {
    Trip(final GameplayMessenger messenger, final ErrorHandler errors, final ServerSender sender) {
      super(messenger, errors, sender);
    }

    Definitions.Position arrive(final String uniqueId) {
      // takes the request pending under the user id, runs its position supplier and waits for the
      // result; with nothing pending, getIfPresent yields null and this throws.
      return this.requests.getIfPresent(uniqueId).supplier().get().join().getLeft();
    }
  }

  /** a portal whose values name warps on one server; "closed" is refused there. */
  static final class Warp extends Portal.Base {
    /**
     * the server every request of this portal is sent to, whatever the value.
     */
    final String server;

    Warp(final Travel travel, final String server) {
      // stub stages that find no user or world and teleport nowhere; the travel test only uses
      // this portal's request and reply path.
      super(new Pipeline(id -> Optional.empty(), id -> Optional.empty(), (p, w) -> p, (u, p) -> null), travel, "warp", false);
      this.server = server;
    }

    @Override
    public Optional<String> deserialize(final byte[] data) {
      // values travel as UTF-8 text, so deserialize gives back exactly what serialize wrote.
      return Optional.of(new String(data, StandardCharsets.UTF_8));
    }

    @Override
    public Optional<byte[]> serialize(final String value) {
      return Optional.of(value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PositionResult onRequest(final Definitions.OfflineUser source, final String value) {
      // the value closed gives an error result; any other value gives a supplier of an already
      // completed default position, which Trip.arrive later reads.
      return value.equals("closed")
        ? new PositionResult(Definitions.Error.newBuilder().setError("warp-closed").build(), null)
        : new PositionResult(null, () -> CompletableFuture.completedFuture(Pair.of(Definitions.Position.getDefaultInstance(), null)));
    }

    @Override
    public BooleanResult sendRequest(final Definitions.OfflineUser source, final String value, final Supplier<Definitions.Error> errorSupplier) {
      // createRequest may yield nothing, in which case nothing is sent; either way an empty
      // BooleanResult is returned.
      this.createRequest(source, value).ifPresent(request -> this.travel().sendRequest(request, this.server, errorSupplier));
      return new BooleanResult();
    }
  }

  @BeforeAll
  static void redis() {
    Kubernetes.initRedis("password");
  }

  @Test
  void travelHandshakeSendsTheUserToTheServerThatAccepted() throws Exception {
    // records each error as user id, error key and arguments, e.g. u1:warp-closed[] or
    // u1:portal-not-found[nope].
    final ErrorHandler errors = (id, error) -> this.events.add(id + ":" + error.getError() + error.getArgsList());
    // the origin's sender records id>server when a user is to be moved; the target's sender must
    // never run, and its marker appears in no expected event.
    final var origin = new Trip(new GameplayMessenger("travel-lobby"), errors, (id, server) -> this.events.add(id + ">" + server));
    final var target = new Trip(new GameplayMessenger("travel-survival"), errors, (id, server) -> this.events.add("wrong sender"));
    Portal.register(new Warp(origin, "travel-survival"));
    // no error here plus the sender's u1>travel-survival event show the target accepted and the
    // origin moved the user.
    assertNull(origin.sendRequest("warp", USER, "spawn", () -> null).error());
    assertEquals("u1>travel-survival", next(this.events));
    assertTrue(origin.isTravelling("u1"));
    // the target keeps the accepted request for the user's arrival
    assertEquals(Definitions.Position.getDefaultInstance(), target.arrive("u1"));
    // refused by the target's portal
    origin.sendRequest("warp", USER, "closed", () -> null);
    assertEquals("u1:warp-closed[]", next(this.events));
    // an error raised by the time the reply comes cancels the move
    origin.sendRequest("warp", USER, "spawn", () -> Definitions.Error.newBuilder().setError("moved").build());
    // the next event is the error, not a sender event, so nothing was sent to move the user.
    assertEquals("u1:moved[]", next(this.events));
    // unknown portal type, on the origin and on the target
    assertEquals(List.of("nope"), origin.sendRequest("nope", USER, "spawn", () -> null).error().getArgsList());
    // sent straight to the target with the unknown type, so the target's refusal comes back to the
    // origin's error handler.
    origin.sendRequest(Messaging.Travel.Request.newBuilder().setSource(USER).setType("nope").build(), "travel-survival", () -> null);
    assertEquals("u1:portal-not-found[nope]", next(this.events));
    // a late or duplicate reply finds no pending request
    new GameplayMessenger("travel-survival").publish("travel-lobby",
      Messaging.Travel.Response.newBuilder().setSource(USER).setType("warp").setDone(true).build());
    assertEquals("u1:response-not-found[]", next(this.events));
  }

  @Test
  void teleportPipelinesAndControllers() throws Exception {
    final var world = Definition.Earth.of("w1", "world");
    final var teleport = new Pipeline(id -> Optional.<Object>of(id).filter("u1"::equals), id -> Optional.<Object>of(id).filter("w1"::equals),
      (position, nativeWorld) -> nativeWorld + "@" + position.x(),
      (user, position) -> CompletableFuture.supplyAsync(() -> {
        this.events.add(user + ">" + position);
        return null;
      }));
    final var steve = Definition.OfflineUser.of("u1", "Steve");
    // an unknown user fails with its id and name as arguments.
    assertEquals(List.of("u2", "Alex"), teleport.teleport(Definition.OfflineUser.of("u2", "Alex"),
      Definition.Position.of(world, 1, 2, 3, 0, 0)).join().getArgsList());
    final var nowhere = teleport.teleport(steve, Definition.Position.of(Definition.Earth.of("w2", "nether"), 1, 2, 3, 0, 0)).join();
    assertEquals("world-not-found" + List.of("w2", "nether"), nowhere.getError() + nowhere.getArgsList());
    assertNull(teleport.teleport(steve, Definition.Position.of(world, 1, 2, 3, 0, 0)).join());
    assertEquals("u1>w1@1.0", next(this.events));
    // vetoes only converted positions ending in @6.0, that is x = 6, so x = 7 passes through to
    // the native stage.
    final var deny = new Controller("deny", (user, position) -> CompletableFuture.completedFuture(
      position.toString().endsWith("@6.0") ? Definitions.Error.newBuilder().setError("denied").build() : null));
    NativeTeleportController.register(deny);
    try {
      assertEquals("denied", teleport.teleport(steve, Definition.Position.of(world, 6, 0, 0, 0, 0)).join().getError());
      assertNull(teleport.teleport(steve, Definition.Position.of(world, 7, 0, 0, 0, 0)).join());
      assertEquals("u1>w1@7.0", next(this.events));
      // with this controller under key deny, the check fails with an exception, which join wraps
      // in a CompletionException.
      NativeTeleportController.register(new Controller("deny", (user, position) -> CompletableFuture.failedFuture(new IllegalStateException())));
      assertThrows(CompletionException.class, () -> teleport.teleport(steve, Definition.Position.of(world, 8, 0, 0, 0, 0)).join());
    } finally {
      // unregistering the first controller object still clears key deny, as the empty lookup
      // afterwards shows.
      NativeTeleportController.REGISTRY.unregister(deny);
    }
    assertTrue(NativeTeleportController.get("deny").isEmpty());
    // the refused and failed attempts never reached the native stage, so no event is left over.
    assertTrue(this.events.isEmpty());
  }

  /**
   * adapts a NativeTeleport function into a keyed controller by delegating apply to it.
   */
  record Controller(String key, NativeTeleport check) implements NativeTeleportController {
    @Override
    public CompletableFuture<Definitions.Error> apply(final Object user, final Object position) {
      return this.check.apply(user, position);
    }
  }

  @Test
  void senderTeleportAsksEverySenderFirst() throws Exception {
    // the native teleport here records the reason and reports success by passing null to the
    // consumer.
    final tr.com.renvolin.infumialib.teleport.Teleport teleport = (source, reason, position, consumer) -> {
      this.events.add("native " + reason);
      consumer.accept(null);
    };
    // a sender registered under key combat that refuses only the combat reason.
    tr.com.renvolin.infumialib.teleport.Teleport.register(new tr.com.renvolin.infumialib.teleport.Teleport.Sender() {
      @Override
      public Definitions.Error canTeleport(final Definitions.OfflineUser source, final String reason, final Definitions.Position position) {
        return reason.equals("combat") ? Definitions.Error.newBuilder().setError("in-combat").build() : null;
      }

      @Override
      public String key() {
        return "combat";
      }
    });
    teleport.teleport(USER, "combat", Definitions.Position.getDefaultInstance(), error -> this.events.add(error.getError()));
    // the refusal reaches the consumer first and no native event precedes it, so the native
    // teleport was skipped.
    assertEquals("in-combat", next(this.events));
    teleport.teleport(USER, "warp", Definitions.Position.getDefaultInstance(), error -> this.events.add("done " + error));
    assertEquals("native warp", next(this.events));
    assertEquals("done null", next(this.events));
    // unregistered by key so this sender cannot veto teleports in later tests.
    tr.com.renvolin.infumialib.teleport.Teleport.REGISTRY.unregister("combat");
  }
}
