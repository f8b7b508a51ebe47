package stubs.velocity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.GeneratedMessageV3;
import io.fabric8.kubernetes.api.model.PodBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.lettuce.core.codec.ByteArrayCodec;
import io.lettuce.core.pubsub.RedisPubSubAdapter;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.misc.GitHubUpdateChecker;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.Messaging;
import tr.com.renvolin.infumialib.proto.Player;
import tr.com.renvolin.infumialib.tracker.PlayerTracker;

/** The plugin's jobs, run in the proxy stand-in with Redis, the Kubernetes mock and the releases stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VelocityPluginTest {

  @TempDir
  static Path dir;
  static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  static final Map<String, BlockingQueue<Messaging.ServerMessage>> CHANNELS = new ConcurrentHashMap<>();
  static VelocityHost host;
  static KubernetesClient kube;

  @BeforeAll
  static void start() throws Exception {
    final KubernetesMockServer mock = VelocityRun.kubernetes(0);
    kube = mock.createClient();
    System.setProperty("kubernetes.master", "http://127.0.0.1:" + mock.getPort());
    System.setProperty("kubernetes.auth.tryKubeConfig", "false");
    System.setProperty("bstats.relocatecheck", "false");
    ReleasesStandIn.start(URI.create(System.getenv("GITHUB_API_URL")).getPort(), Map.of("Renvolin/RenvolinLib", "1.1.0"));
    final var data = Files.createDirectories(dir.resolve("plugins/infumialibraryplugin"));
    Files.writeString(data.resolve("velocity.conf"), "multi-server=true\n");
    Files.createDirectories(dir.resolve("plugins/bStats"));
    Files.writeString(dir.resolve("plugins/bStats/config.txt"), "enabled=false\n");
    host = new VelocityHost(dir, new PrintStream(OUT, true));
    host.start();
    final var connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
    connection.addListener(new RedisPubSubAdapter<>() {
      @Override
      public void message(final byte[] channel, final byte[] message) {
        try {
          queue(new String(channel)).add(Messaging.ServerMessage.parseFrom(message));
        } catch (final Exception e) {
          throw new IllegalStateException(e);
        }
      }
    });
    connection.sync().subscribe("proxy".getBytes(), "public-api".getBytes());
  }

  static BlockingQueue<Messaging.ServerMessage> queue(final String channel) {
    return CHANNELS.computeIfAbsent(channel, it -> new LinkedBlockingQueue<>());
  }

  @SuppressWarnings("unchecked")
  static <T extends GeneratedMessageV3> T next(final String channel, final T template, final Predicate<T> test) throws Exception {
    final var end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      final var message = queue(channel).poll(100, TimeUnit.MILLISECONDS);
      if (message != null && message.getType().equals(template.getClass().toString())) {
        final var value = (T) template.getParserForType().parseFrom(message.getData());
        if (test.test(value)) {
          return value;
        }
      }
    }
    throw new AssertionError("nothing on " + channel);
  }

  static void await(final BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    assertTrue(condition.getAsBoolean());
  }

  static void pod(final String name, final String ip, final Map<String, String> labels) {
    kube.pods().inNamespace("minecraft").resource(new PodBuilder().withNewMetadata().withName(name).withLabels(labels)
      .endMetadata().withNewStatus().withPhase("Running").withPodIP(ip).endStatus().build()).create();
  }

  static boolean registered(final String name) {
    return host.getServer(name).isPresent() && host.getConfiguration().getAttemptConnectionOrder().contains(name);
  }

  @Test
  @Order(1)
  void startWritesConfigsReportsTheNewerReleaseAndPublishesTheProxyInfo() throws Exception {
    final var data = dir.resolve("plugins/infumialibraryplugin");
    assertTrue(Files.readString(data.resolve("config.json")).contains("check-for-update"));
    assertTrue(Files.readString(data.resolve("velocity.conf")).contains("redis-password=password"));
    assertTrue(OUT.toString().contains("A new version of RenvolinLib is available: 1.1.0"));
    final var first = next("proxy", Definitions.ServerInfo.getDefaultInstance(), it -> it.getServer().getId().startsWith("proxy-"));
    next("proxy", Definitions.ServerInfo.getDefaultInstance(), it -> it.getServer().equals(first.getServer()));
  }

  @Test
  @Order(2)
  void discoveryRegistersLabelledRunningPodsAndUnregistersDeletedOnes() throws Exception {
    pod("game", "127.0.0.1", Map.of("infumialib/server", "true"));
    pod("unlabelled", "127.0.0.1", Map.of());
    pod("no-ip", null, Map.of("infumialib/server", "true"));
    await(() -> registered("game"));
    assertTrue(host.getServer("unlabelled").isEmpty() && host.getServer("no-ip").isEmpty());
    // no default server: the proxy's own choice stands.
    host.command("join early");
    assertTrue(OUT.toString().contains("early joined game"));
    kube.pods().inNamespace("minecraft").withName("game").delete();
    await(() -> host.getServer("game").isEmpty() && !host.getConfiguration().getAttemptConnectionOrder().contains("game"));
  }

  @Test
  @Order(3)
  void joiningPlayersGoToTheDefaultServerWithFewestPlayers() throws Exception {
    pod("lobby-1", "127.0.0.1", Map.of("infumialib/server", "true", "infumialib/server-default", "true"));
    pod("lobby-2", "127.0.0.1", Map.of("infumialib/server", "true", "infumialib/server-default", "true", "infumialib/server-port", "25566"));
    await(() -> registered("lobby-1") && registered("lobby-2"));
    host.command("join a");
    host.command("join b");
    assertEquals(1, host.getServer("lobby-1").orElseThrow().getPlayersConnected().size());
    assertEquals(1, host.getServer("lobby-2").orElseThrow().getPlayersConnected().size());
  }

  @Test
  @Order(4)
  void pingShowsTheNetworkTotalAndOneMore() {
    host.command("ping");
    assertTrue(OUT.toString().contains("Players: 2/3"));
  }

  @Test
  @Order(5)
  void connectingToATrackedBackendPublishesTheLogin() throws Exception {
    final var backends = Executors.newSingleThreadScheduledExecutor();
    backends.scheduleAtFixedRate(() -> {
      for (final String name : new String[] {"lobby-1", "lobby-2"}) {
        ProxyMessenger.get().publish("proxy", Definitions.ServerInfo.newBuilder()
          .setServer(Definitions.Server.newBuilder().setId(name).setName(name).setGroup("lobby")).build());
      }
    }, 0, 300, TimeUnit.MILLISECONDS);
    Thread.sleep(1000);
    host.command("join c");
    backends.shutdownNow();
    final var login = next("public-api", Player.LoginEvent.getDefaultInstance(), it -> it.getUser().getUser().getName().equals("c"));
    assertTrue(login.getFirstSeen());
    assertTrue(login.getUser().getServer().getName().startsWith("lobby-"));
  }

  @Test
  @Order(6)
  void playerTrackerKeepsUsersFromLoginAndQuitEvents() throws Exception {
    final var tracker = PlayerTracker.simple(ProxyMessenger.get());
    final var user = Definitions.NonPositionalNetworkUser.newBuilder()
      .setUser(Definitions.OfflineUser.newBuilder().setId("id-d").setName("d")).build();
    ProxyMessenger.get().publish("proxy", Player.LoginEvent.newBuilder().setUser(user).build());
    ProxyMessenger.get().publish("proxy", Player.LoginEvent.newBuilder().setFirstSeen(true).setUser(user
      .toBuilder().setUser(Definitions.OfflineUser.newBuilder().setId("id-e").setName("e"))).build());
    await(() -> tracker.user("id-e").isPresent());
    assertFalse(tracker.user("id-d").isPresent());
    ProxyMessenger.get().publish("proxy", Player.QuitEvent.newBuilder().setUser(user.toBuilder()
      .setUser(Definitions.OfflineUser.newBuilder().setId("id-e").setName("e"))).build());
    await(() -> tracker.users().isEmpty());
  }

  @Test
  @Order(7)
  void updateCheckerSaysNothingWhenCurrentOrWithoutRelease() {
    final List<Component> said = new ArrayList<>();
    final Audience console = new Audience() {
      @Override
      public void sendMessage(final Component message) {
        said.add(message);
      }
    };
    GitHubUpdateChecker.checkForUpdate(console, LoggerFactory.getLogger("test"), "1.1.0", "RenvolinLib", "Renvolin", "RenvolinLib");
    GitHubUpdateChecker.checkForUpdate(console, LoggerFactory.getLogger("test"), "1.0.0", "RenvolinLib", "Renvolin", "missing");
    assertTrue(said.isEmpty());
  }
}
