/*
 * Runs four stages of one network in order against Redis and the API service: a login and quit
 * through LogInOut and AccountStore, the push of queued log entries onto the API channel, a warp
 * request from lobby-1 to survival-1 through Travel and a Portal, and a lookup of Steve's server
 * through ApiPlayer after a login event. Redis must be set up first, because each messenger
 * connects to Kubernetes.redisClient() when it is built. Results that arrive asynchronously are
 * collected in blocking queues and read with next(), which waits at most 10 seconds for each one.
 */
package example;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import stubs.api.ApiService;
import tr.com.renvolin.infumialib.account.AccountStore;
import tr.com.renvolin.infumialib.account.LogInOut;
import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.dynamism.DynamicRegistry;
import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.http.impl.ApiPlayer;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.log.LogService;
import tr.com.renvolin.infumialib.messaging.EarthFinder;
import tr.com.renvolin.infumialib.messaging.ErrorHandler;
import tr.com.renvolin.infumialib.messaging.NativeTeleport;
import tr.com.renvolin.infumialib.messaging.Portal;
import tr.com.renvolin.infumialib.messaging.PositionConverter;
import tr.com.renvolin.infumialib.messaging.ServerSender;
import tr.com.renvolin.infumialib.messaging.Teleport;
import tr.com.renvolin.infumialib.messaging.Travel;
import tr.com.renvolin.infumialib.messaging.UserFinder;
import tr.com.renvolin.infumialib.messaging.errors.BooleanResult;
import tr.com.renvolin.infumialib.messaging.errors.PositionResult;
import tr.com.renvolin.infumialib.messengers.ApiMessenger;
import tr.com.renvolin.infumialib.messengers.GameplayMessenger;
import tr.com.renvolin.infumialib.messengers.Messenger;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.Logging;
import tr.com.renvolin.infumialib.proto.Player;

/**
 * the library's short example: two servers of one network, "lobby-1" and "survival-1", in one
 * process, with the API service stand-in; it prints each step's result.
 */
public final class Example {

  private Example() {
  }

  public static void main(final String[] args) throws Exception {
    // Envs.get falls back to "password" when REDIS_PASSWORD is unset.
    Kubernetes.initRedis(Envs.get("REDIS_PASSWORD", "password"));
    // Reads ./config.json and writes it back with any missing keys filled in; before this call,
    // instance() holds the defaults.
    RenvolinConfig.init(Path.of("."));
    final var endpoint = RenvolinConfig.instance().apiEndpoint();
    try (final var api = new ApiService(URI.create(endpoint).getPort())) {
      System.out.printf("API service stand-in answers on %s%n", endpoint);
      // One random id serves as the account key, the user id in the warp requests and the player
      // looked up in stage 4.
      final var id = UUID.randomUUID().toString();
      final var steve = Definition.LoginChain.of("127.0.0.1", "Steve", id);

      System.out.println("\n1. Steve logs in and quits on lobby-1 through LogInOut");
      final var store = AccountStore.create();
      final var logs = new LogService("lobby-1");
      final var logInOut = LogInOut.create(store, logs, DynamicRegistry.create());
      System.out.printf("login: done=%s, account stored=%s%n", logInOut.onLogin(steve).done(), store.get(id).isPresent());
      final var second = logInOut.onLogin(steve);
      System.out.printf("second login while stored: done=%s, reason=%s%n", second.done(), second.reason());
      // orElseThrow fails here if the first login did not store the account.
      logInOut.onQuit(store.get(id).orElseThrow());
      System.out.printf("quit: account stored=%s%n", store.get(id).isPresent());

      System.out.println("\n2. LogService.push publishes the queued entries on public-api");
      final BlockingQueue<Logging.Log> pushed = new LinkedBlockingQueue<>();
      // Subscribes before push, because Redis pub/sub delivers only to listeners that are already
      // subscribed.
      new Messenger.Base(ApiService.CHANNEL) {}.subscribe(Logging.Log.getDefaultInstance(), pushed::add);
      logs.push();
      final var log = Example.next(pushed);
      System.out.printf("received on public-api: server=%s by=%s type=%s message=\"%s\"%n", log.getServer(), log.getBy(), log.getType(), log.getMessage());

      System.out.println("\n3. lobby-1 asks survival-1 to take Steve to the warp 'arena'");
      final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
      // Errors go into the same queue as the sender's reports, so next() prints whichever outcome
      // arrives first.
      final ErrorHandler errors = (user, error) -> outcomes.add("error for %s: %s %s".formatted(user, error.getError(), error.getArgsList()));
      final var lobby = new ExampleTravel(new GameplayMessenger("lobby-1"), errors, (user, server) -> outcomes.add("lobby-1's ServerSender: send %s to %s".formatted(user, server)));
      // Not kept in a variable, but created so that survival-1 has a travel of its own to answer
      // the request that lobby-1 sends.
      new ExampleTravel(new GameplayMessenger("survival-1"), errors, (user, server) -> outcomes.add("survival-1's ServerSender: send %s to %s".formatted(user, server)));
      // Both warps map to survival-1, so each request leaves lobby-1; the difference between them
      // shows only on the receiving side.
      Portal.register(new WarpPortal(lobby, Map.of("arena", "survival-1", "vault", "survival-1")));
      final var user = Definitions.OfflineUser.newBuilder().setId(id).setName("Steve").build();
      // The error supplier returns null, so the request itself carries no error.
      System.out.printf("request sent, error=%s%n", lobby.sendRequest("warp", user, "arena", () -> null).error());
      System.out.println(Example.next(outcomes));
      System.out.printf("lobby-1 says Steve is travelling: %s%n", lobby.isTravelling(id));
      // WarpPortal.onRequest answers "vault" with the error "warp-closed" and the argument
      // "vault", which then reaches the ErrorHandler.
      lobby.sendRequest("warp", user, "vault", () -> null);
      System.out.printf("warp 'vault' (closed on survival-1): %s%n", Example.next(outcomes));
      // No portal is registered for the type "home", so the result carries an error at once and
      // nothing is sent.
      System.out.printf("unknown portal type 'home': %s%n", lobby.sendRequest("home", user, "x", () -> null).error().getError());

      System.out.println("\n4. the proxy reports Steve's login on survival-1; ApiPlayer asks the API service");
      // The one-argument publish is synchronous, so this returns once Redis has replied.
      ApiMessenger.get().publish(ApiService.CHANNEL, Player.LoginEvent.newBuilder().setFirstSeen(true)
        .setUser(Definition.NonPositionalNetworkUser.of(Definition.OfflineUser.of(id, "Steve"), Definition.Server.of("survival-1", "survival-1", "survival")).toProto())
        .build());
      Optional<String> server = Optional.empty();
      // Polls at most 50 times at 100 ms, about 5 seconds in all, and stops as soon as a server is
      // known.
      for (int tries = 0; tries < 50 && server.isEmpty(); tries++) {
        Thread.sleep(100);
        server = ApiPlayer.get().server(id);
      }
      System.out.printf("ApiPlayer.server(Steve) = %s%n", server);
      // The random id has never logged in, so this shows the answer for an unknown player.
      System.out.printf("ApiPlayer.server(unknown player) = %s%n", ApiPlayer.get().server(UUID.randomUUID().toString()));
    }
    // Shut down after the try block has closed the API service, once nothing else needs Redis.
    Kubernetes.redisClient().shutdown();
  }

  @NotNull
  private static <T> T next(@NotNull final BlockingQueue<T> queue) throws InterruptedException {
    // poll returns null when the timeout passes, and that case becomes an exception.
    final var value = queue.poll(10, TimeUnit.SECONDS);
    if (value == null) {
      throw new IllegalStateException("nothing arrived in 10 seconds");
    }
    return value;
  }

  /**
   * the travel of one server.
   */
  private static final class ExampleTravel extends Travel.Base {
    /**
     * Passes its arguments to Travel.Base unchanged.
     */
    private ExampleTravel(@NotNull final GameplayMessenger messenger, @NotNull final ErrorHandler errors, @NotNull final ServerSender sender) {
      super(messenger, errors, sender);
    }
  }

  /**
   * teleports within a server: this example has no worlds, so it only prints.
   */
  private record PrintingTeleport(@NotNull UserFinder<?> userFinder, @NotNull EarthFinder<?> earthFinder,
                                  @NotNull PositionConverter<?> positionConverter, @NotNull NativeTeleport nativeTeleport) implements Teleport {
  }

  /**
   * warps by name, each on one server; the warp "vault" is closed.
   */
  private static final class WarpPortal extends Portal.Base {

    @NotNull
    private final Map<String, String> servers;

    private WarpPortal(@NotNull final Travel travel, @NotNull final Map<String, String> servers) {
      // The user and earth finders wrap their input in an Optional, the converter returns the
      // position unchanged, and the native teleport prints and completes at once.
      super(new PrintingTeleport(Optional::of, Optional::of, (position, world) -> position, (user, position) -> {
        System.out.printf("teleport %s to %s%n", user, position);
        return CompletableFuture.completedFuture(null);
      }), travel, "warp", true);
      // Map.get returns null for a warp name that is not in this map, and sendRequest relies on
      // that.
      this.servers = servers;
    }

    @NotNull
    @Override
    public Optional<String> deserialize(final byte @NotNull [] data) {
      // UTF-8 round trip with serialize: "arena" becomes 5 bytes and then "arena" again, so the
      // result is never empty.
      return Optional.of(new String(data, StandardCharsets.UTF_8));
    }

    @NotNull
    @Override
    public Optional<byte[]> serialize(@NotNull final String value) {
      return Optional.of(value.getBytes(StandardCharsets.UTF_8));
    }

    @NotNull
    @Override
    public PositionResult onRequest(@NotNull final Definitions.OfflineUser source, @NotNull final String value) {
      // The closed warp is checked before any position is built.
      if (value.equals("vault")) {
        return new PositionResult(Definitions.Error.newBuilder().setError("warp-closed").addArgs(value).build(), null);
      }
      // Only the earth and Y are set, so X and Z keep the protobuf default of 0.
      final var position = Definitions.Position.newBuilder().setEarth(Definitions.Earth.newBuilder().setId("world").setName("world")).setY(64).build();
      // The position is supplied lazily as an already completed future, and the pair's second
      // element is null.
      return new PositionResult(null, () -> CompletableFuture.completedFuture(Pair.of(position, null)));
    }

    @NotNull
    @Override
    public BooleanResult sendRequest(@NotNull final Definitions.OfflineUser source, @NotNull final String value,
                                     @NotNull final Supplier<Definitions.@Nullable Error> errorSupplier) {
      final var server = this.servers.get(value);
      if (server == null) {
        // For example, a value with no entry in the map, such as "x", yields "warp-not-found" with
        // "x" as its argument.
        return new BooleanResult(Definitions.Error.newBuilder().setError("warp-not-found").addArgs(value).build(), null);
      }
      // If createRequest yields nothing, no request is sent, but the result below is returned all
      // the same.
      this.createRequest(source, value).ifPresent(request -> this.travel().sendRequest(request, server, errorSupplier));
      return new BooleanResult();
    }
  }
}
