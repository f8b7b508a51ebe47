/*
 * Tests ServerTracker, Registry and the protobuf conversions of Definition. The tracker learns
 * servers from infos published on the proxy messenger and keys them by server name. It tells
 * listeners about additions, replacements and expiry, and keeps going when one listener throws.
 * The registry test shows that registration replaces by key and that removal goes by key. The last
 * test converts definitions to proto and back.
 */
package tr.com.renvolin.infumialib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tr.com.renvolin.infumialib.MessengerTest.next;

import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.registries.Registry;
import tr.com.renvolin.infumialib.tracker.ServerListener;
import tr.com.renvolin.infumialib.tracker.ServerTracker;

class TrackerTest {

  final BlockingQueue<String> events = new LinkedBlockingQueue<>();

  @Test
  void serverTrackerCachesPublishedInfosByNameUntilTheyStop() throws Exception {
    // only this test needs Redis, so it is set up here instead of in a BeforeAll.
    Kubernetes.initRedis("password");
    final var tracker = ServerTracker.simple();
    // registered first and throwing on every call; the second listener still gets each event, so
    // one failing listener does not block the rest.
    tracker.register(new ServerListener() {
      @Override
      public void onRegister(final Definition.ServerInfo info) {
        throw new IllegalStateException("listener fails");
      }

      @Override
      public void onUnregister(final Definition.ServerInfo info) {
        throw new IllegalStateException("listener fails");
      }
    });
    tracker.register(new ServerListener() {
      @Override
      public void onRegister(final Definition.ServerInfo info) {
        TrackerTest.this.events.add("+" + info.server().name() + " " + info.playerCount());
      }

      @Override
      public void onUnregister(final Definition.ServerInfo info) {
        TrackerTest.this.events.add("-" + info.server().name());
      }
    });
    // id-7 differs from the name survival-1 so the lookups below can show the tracker keys by
    // name; 3 is the player count.
    final var info = Definition.ServerInfo.of(Definition.Server.of("id-7", "survival-1", "survival"), "A server", "127.0.0.1", 25565, 3, 1L, 20.0, 5.0);
    ProxyMessenger.get().publish("proxy", info.toProto());
    assertEquals("+survival-1 3", next(this.events));
    assertEquals(Optional.of(info), tracker.server("survival-1"));
    assertTrue(tracker.server("id-7").isEmpty());
    // a newer info of the same server replaces the older one without a removal
    ProxyMessenger.get().publish("*", Definition.ServerInfo.of(info.server(), "A server", "127.0.0.1", 25565, 4, 1L, 20.0, 5.0).toProto());
    assertEquals("+survival-1 4", next(this.events));
    assertEquals(4, tracker.server("survival-1").orElseThrow().playerCount());
    // waits past expiry; cleanUp then makes the cache evict now, so the removal callback fires
    // before the next assertion.
    Thread.sleep(1600);
    tracker.servers().cleanUp();
    assertEquals("-survival-1", next(this.events));
    assertTrue(tracker.server("survival-1").isEmpty());
  }

  @Test
  void registryByKey() {
    // two distinct objects that share the key a.
    final var registry = new Registry<String, Definition.Key<String>>();
    final Definition.Key<String> first = () -> "a";
    final Definition.Key<String> second = () -> "a";
    registry.register(first);
    registry.register(second);
    // the later registration replaces the first, leaving one value.
    assertEquals(Optional.of(second), registry.get("a"));
    assertEquals(1, registry.values().size());
    // removing the replaced object still removes the entry for a, so removal goes by key rather
    // than identity.
    registry.unregister(first);
    assertTrue(registry.get("a").isEmpty());
  }

  @Test
  void definitionsToProtoAndBack() {
    final var server = Definition.Server.of("id-7", "survival-1", "survival");
    // fractional and negative coordinates and float angles check that neither precision nor sign
    // is lost on the round trip.
    final var position = Definition.Position.of(Definition.Earth.of("w1", "world"), 1.5, 64, -3.25, 90f, -10f);
    final var user = Definition.NetworkUser.of(Definition.OfflineUser.of("u1", "Steve"), Definition.NetworkPosition.of(server, position));
    assertEquals(user, Definition.NetworkUser.of(user.toProto()));
    final var info = Definition.ServerInfo.of(server, "motd", "127.0.0.1", 25565, 3, 42L, 19.5, 7.25);
    assertEquals(info, Definition.ServerInfo.of(info.toProto()));
    final var nonPositional = Definition.NonPositionalNetworkUser.of(user.user(), server);
    assertEquals(nonPositional, Definition.NonPositionalNetworkUser.of(nonPositional.toProto()));
    // the pitch survives the nested proto path from user to network position to position.
    assertEquals(-10f, user.toProto().getPosition().getPosition().getPitch());
  }
}
