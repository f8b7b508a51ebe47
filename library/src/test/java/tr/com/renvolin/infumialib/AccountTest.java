/*
 * Tests how LogInOut handles logins and quits, working over an AccountStore, a LogService and a
 * DynamicRegistry. A successful login stores the account under its key. A repeated login and an
 * account handler's refusal store nothing. A quit removes the account, so the next login succeeds.
 * Log entries reach public-api subscribers when pushed. The second test checks two failure cases:
 * a throwing login handler gives a failed result whose reason is the exception message, and a
 * throwing quit handler still lets the account go.
 */
package tr.com.renvolin.infumialib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tr.com.renvolin.infumialib.MessengerTest.next;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.kyori.adventure.text.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.account.Account;
import tr.com.renvolin.infumialib.account.AccountStore;
import tr.com.renvolin.infumialib.account.LogInOut;
import tr.com.renvolin.infumialib.account.LogInOutHandler;
import tr.com.renvolin.infumialib.account.LoginResult;
import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.dynamism.DynamicRegistry;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.log.LogService;
import tr.com.renvolin.infumialib.messengers.Messenger;
import tr.com.renvolin.infumialib.proto.Logging;

class AccountTest {

  /**
   * shared login chain; its third argument is the key the store is looked up by, as the get("u1")
   * calls show.
   */
  static final Definition.LoginChain STEVE = Definition.LoginChain.of("127.0.0.1", "Steve", "u1");

  /**
   * read through MessengerTest.next, which waits up to ten seconds per entry, so deliveries that
   * arrive later are awaited rather than raced.
   */
  final BlockingQueue<String> events = new LinkedBlockingQueue<>();

  @BeforeAll
  static void redis() {
    Kubernetes.initRedis("password");
  }

  @Test
  void logInAndOutStoresTheAccountAndPushesTheLogs() throws Exception {
    final var api = new Messenger.Base("public-api") {};
    // records each log as server, type and actor key, e.g. "lobby-1 PLAYER_JOIN u1", the exact
    // strings the assertions compare.
    api.subscribe(Logging.Log.getDefaultInstance(), log -> this.events.add(log.getServer() + " " + log.getType() + " " + log.getBy()));
    final var store = AccountStore.create();
    final var logs = new LogService("lobby-1");
    final var logInOut = LogInOut.create(store, logs, DynamicRegistry.create());
    // refuses only the account named Alex, so the u2 login below fails and leaves the store empty
    // for u2.
    logInOut.addAccountHandler(account -> account.name().equals("Alex") ? LoginResult.error() : LoginResult.succeed());
    assertTrue(logInOut.onLogin(STEVE).done());
    assertEquals("Steve", store.get("u1").orElseThrow().name());
    // a second login while the account is stored is refused
    assertFalse(logInOut.onLogin(STEVE).done());
    // an account handler's refusal stores nothing
    assertFalse(logInOut.onLogin(Definition.LoginChain.of("127.0.0.1", "Alex", "u2")).done());
    assertTrue(store.get("u2").isEmpty());
    // the join entry reaches the subscriber after push; its server part is the name the LogService
    // was built with.
    logs.push();
    assertEquals("lobby-1 PLAYER_JOIN u1", next(this.events));
    logInOut.onQuit(store.get("u1").orElseThrow());
    assertTrue(store.get("u1").isEmpty());
    assertTrue(logInOut.onLogin(STEVE).done());
    logs.log(Logging.LogType.PLAYER_CHAT, "u3", "hi");
    logs.push();
    // pushed entries leave the queue: only the new ones go out
    assertEquals("lobby-1 PLAYER_JOIN u1", next(this.events));
    assertEquals("lobby-1 PLAYER_CHAT u3", next(this.events));
  }

  @Test
  void handlersThatThrowOrLogInDuringQuit() {
    final var store = AccountStore.create();
    final var logInOut = LogInOut.create(store, new LogService("lobby-1"), DynamicRegistry.create());
    // the logins counter makes only the first onLogin call throw, so the next login shows that the
    // failed one left nothing behind.
    logInOut.addLogInOutHandler(new LogInOutHandler() {
      int logins;

      @Override
      public LoginResult onLogin(final Definition.LoginChain chain) {
        if (this.logins++ == 0) {
          throw new IllegalStateException("database down");
        }
        return LoginResult.succeed();
      }

      @Override
      public void onQuit(final Account account) {
        // with the account already gone, only the running quit refuses the login
        store.remove(account.key());
        AccountTest.this.events.add("login during quit: " + logInOut.onLogin(STEVE).done());
        throw new IllegalStateException("quit handler fails");
      }
    });
    final var failed = logInOut.onLogin(STEVE);
    assertFalse(failed.done());
    assertEquals(Component.text("database down"), failed.reason());
    // the failed login does not block the next one
    assertTrue(logInOut.onLogin(STEVE).done());
    // runs the handler's onQuit, which removes the account itself, tries a login while the quit is
    // still running, records that it was refused, and then throws.
    logInOut.onQuit(store.get("u1").orElseThrow());
    assertEquals("login during quit: false", this.events.poll());
    // the throwing quit handler still lets the account go
    assertTrue(store.get("u1").isEmpty());
  }
}
