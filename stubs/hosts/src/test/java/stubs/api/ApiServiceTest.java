package stubs.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.http.impl.ApiPlayer;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messengers.ApiMessenger;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.proto.Player;
import tr.com.renvolin.infumialib.tracker.PlayerListener;
import tr.com.renvolin.infumialib.tracker.PlayerTracker;

class ApiServiceTest {

  /**
   * Listener calls are recorded here as "+id server" or "-id" and read back in order by next.
   */
  final BlockingQueue<String> events = new LinkedBlockingQueue<>();

  /**
   * The user is always named Steve; only the id, the server and firstSeen vary between calls.
   */
  static Player.LoginEvent login(final boolean firstSeen, final String id, final String server) {
    return Player.LoginEvent.newBuilder().setFirstSeen(firstSeen)
      .setUser(Definition.NonPositionalNetworkUser.of(Definition.OfflineUser.of(id, "Steve"), Definition.Server.of(server + "-id", server, "lobby")).toProto())
      .build();
  }

  /**
   * Fails with NoSuchElementException after ten seconds without an event, so a lost event ends the
   * test instead of hanging it.
   */
  String next() throws InterruptedException {
    return Optional.ofNullable(this.events.poll(10, TimeUnit.SECONDS)).orElseThrow();
  }

  @Test
  void loginsOnPublicApiReachApiPlayerAndTheProxiesPlayerTracker(@TempDir final Path folder) throws Exception {
    Kubernetes.initRedis("password");
    try (final var service = new ApiService(0)) {
      Files.writeString(folder.resolve("config.json"), "{\"api-endpoint\": \"http://127.0.0.1:%s\"}".formatted(service.port()));
      RenvolinConfig.init(folder);
      final var tracker = PlayerTracker.simple(ProxyMessenger.get());
      tracker.register(new PlayerListener() {
        @Override
        public void onRegister(final Definition.NonPositionalNetworkUser user) {
          ApiServiceTest.this.events.add("+" + user.user().id() + " " + user.server().name());
          // The listener throws after recording. The later assertions then show that the tracker
          // still keeps u1 and goes on delivering events.
          throw new IllegalStateException("listener fails");
        }

        @Override
        public void onUnregister(final Definition.NonPositionalNetworkUser user) {
          ApiServiceTest.this.events.add("-" + user.user().id());
        }
      });
      // as the proxy's VelocityTracker publishes them
      ApiMessenger.get().publish(ApiService.CHANNEL, login(true, "u1", "survival-1"));
      assertEquals("+u1 survival-1", this.next());
      assertEquals(Optional.of("survival-1"), ApiPlayer.get().server("u1"));
      assertEquals(Optional.empty(), ApiPlayer.get().server("nobody"));
      // a login that is not the first moves the player for the API, not in the tracker
      ApiMessenger.get().publish(ApiService.CHANNEL, login(false, "u1", "lobby-1"));
      // u2's login acts as a barrier, assuming events arrive in publish order: once "+u2" is seen,
      // u1's non-first login has been handled too.
      ApiMessenger.get().publish(ApiService.CHANNEL, login(true, "u2", "lobby-1"));
      assertEquals("+u2 lobby-1", this.next());
      assertEquals("survival-1", tracker.user("u1").orElseThrow().server().name());
      assertEquals(Optional.of("lobby-1"), ApiPlayer.get().server("u1"));
      // The quit reuses a login's user, and u1's id is what both the tracker and the service drop.
      ApiMessenger.get().publish(ApiService.CHANNEL, Player.QuitEvent.newBuilder().setUser(login(true, "u1", "lobby-1").getUser()).build());
      assertEquals("-u1", this.next());
      assertTrue(tracker.user("u1").isEmpty());
      assertEquals(Optional.empty(), ApiPlayer.get().server("u1"));
    }
  }
}
