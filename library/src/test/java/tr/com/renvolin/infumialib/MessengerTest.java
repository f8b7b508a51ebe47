/*
 * Tests pub/sub on GameplayMessenger over Redis. It checks which targets a subscriber receives and
 * shows that a throwing handler does not stop delivery. It also covers unsubscribing and
 * resubscribing by message type, and that publishing leaves no Redis client connection behind. The
 * next and earth helpers here are shared with the other tests.
 */
package tr.com.renvolin.infumialib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messengers.ApiMessenger;
import tr.com.renvolin.infumialib.messengers.GameplayMessenger;
import tr.com.renvolin.infumialib.proto.Definitions;

class MessengerTest {

  @BeforeAll
  static void redis() {
    Kubernetes.initRedis("password");
  }

  /**
   * polls up to ten seconds and throws AssertionError on timeout, so a missing message fails the
   * test instead of hanging or yielding null.
   */
  static <T> T next(final BlockingQueue<T> queue) throws InterruptedException {
    final var value = queue.poll(10, TimeUnit.SECONDS);
    if (value == null) {
      throw new AssertionError("nothing arrived");
    }
    return value;
  }

  static Definitions.Earth earth(final String id) {
    // a world message whose id doubles as its name, used as a labeled payload.
    return Definitions.Earth.newBuilder().setId(id).setName(id).build();
  }

  @Test
  void publishedMessagesReachEachAcceptedChannelWithTheSendersSource() throws Exception {
    final var lobby = new GameplayMessenger("msg-lobby-1");
    final var other = new GameplayMessenger("msg-lobby-2");
    final BlockingQueue<String> got = new LinkedBlockingQueue<>();
    lobby.subscribe(Definitions.Earth.getDefaultInstance(), (message, earth) -> {
      if (earth.getId().equals("boom")) {
        throw new IllegalStateException("handler fails");
      }
      got.add(message.getSource() + ">" + message.getTarget() + ":" + earth.getId());
    });
    // published in order: to this messenger's name, to the gameplay group, to the wildcard with
    // the extra flag, to another server, a throwing payload, and one from the API messenger; four
    // come back, in this order.
    other.publish("msg-lobby-1", earth("group"));
    other.publish("gameplay", earth("own"));
    other.publish("*", earth("any"), true);
    other.publish("msg-lobby-3", earth("elsewhere"));
    other.publish("msg-lobby-1", earth("boom"));
    ApiMessenger.get().publish("msg-lobby-1", earth("api"));
    assertEquals("msg-lobby-2>msg-lobby-1:group", next(got));
    assertEquals("msg-lobby-2>gameplay:own", next(got));
    assertEquals("msg-lobby-2>*:any", next(got));
    // the other group's message and the one whose handler threw are skipped; delivery goes on.
    assertEquals("api>msg-lobby-1:api", next(got));
    lobby.unsubscribe(Definitions.Earth.getDefaultInstance());
    // sent after unsubscribing; the next entry received is marker, so this one was dropped.
    other.publish("msg-lobby-1", earth("after"));
    lobby.subscribe(Definitions.OfflineUser.getDefaultInstance(), user -> got.add(user.getId()));
    other.publish("msg-lobby-1", Definitions.OfflineUser.newBuilder().setId("marker").build());
    assertEquals("marker", next(got));
    // publishing leaves no connection open behind it
    final var redis = Kubernetes.redisClient().connect().sync();
    // client count before publishing; ten publishes afterwards must not raise it.
    final var clients = redis.clientList().lines().count();
    for (int i = 0; i < 10; i++) {
      other.publish("nobody", earth("x"));
    }
    assertTrue(redis.clientList().lines().count() <= clients);
  }
}
