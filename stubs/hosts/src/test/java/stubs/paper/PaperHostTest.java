package stubs.paper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;
import io.lettuce.core.codec.ByteArrayCodec;
import io.lettuce.core.pubsub.RedisPubSubAdapter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.misc.ServerInfos;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.GrpcServers;
import tr.com.renvolin.infumialib.proto.Logging;
import tr.com.renvolin.infumialib.proto.Messaging;
import tr.com.renvolin.infumialib.proto.WarpId;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;

/**
 * The Paper plugin in the Paper stand-in, in cluster mode, driven by console lines as its user would.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
final class PaperHostTest {

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  private final PrintStream console = System.out;

  private final Map<String, BlockingQueue<Messaging.ServerMessage>> channels =
    Map.of("proxy", new LinkedBlockingQueue<>(), "public-api", new LinkedBlockingQueue<>());

  private PaperHost host;

  private Path data;

  private RedisClient redis;

  @BeforeAll
  void start(@TempDir final Path folder) throws Exception {
    System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8));
    this.redis = RedisClient.create(RedisURI.builder().withHost("127.0.0.1")
      .withPort(Integer.parseInt(System.getenv("REDIS_PORT"))).withPassword("password".toCharArray()).build());
    final var connection = this.redis.connectPubSub(ByteArrayCodec.INSTANCE);
    connection.addListener(new RedisPubSubAdapter<>() {
      @Override
      public void message(final byte[] channel, final byte[] message) {
        try {
          PaperHostTest.this.channels.get(new String(channel, StandardCharsets.UTF_8)).add(Messaging.ServerMessage.parseFrom(message));
        } catch (final Exception e) {
          throw new IllegalStateException(e);
        }
      }
    });
    connection.sync().subscribe("proxy".getBytes(StandardCharsets.UTF_8), "public-api".getBytes(StandardCharsets.UTF_8));
    this.data = folder.resolve("plugins/RenvolinLibraryCorePlugin");
    Files.createDirectories(this.data.resolve("addons"));
    Files.writeString(this.data.resolve("config.json"), "{\"cluster-mode\": true}");
    final var manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().putValue("Plugin-Id", "test-addon");
    manifest.getMainAttributes().putValue("Plugin-Class", TestAddon.class.getName());
    manifest.getMainAttributes().putValue("Plugin-Version", "1.0.0");
    try (final var jar = new JarOutputStream(Files.newOutputStream(this.data.resolve("addons/test-addon.jar")), manifest);
         final var bytes = TestAddon.class.getResourceAsStream("TestAddon.class")) {
      jar.putNextEntry(new JarEntry("stubs/paper/TestAddon.class"));
      jar.write(bytes.readAllBytes());
    }
    PaperHost.startKubernetes(0);
    this.host = new PaperHost(folder.toFile());
    this.host.start();
  }

  @AfterAll
  void close() {
    System.setOut(this.console);
    this.redis.shutdown();
  }

  @Test
  @Order(1)
  void startsInClusterMode() throws Exception {
    final var config = Files.readString(this.data.resolve("config.json"));
    assertTrue(config.contains("\"description\": \"A Renvolin server\""), config);
    final var info = Definitions.ServerInfo.parseFrom(this.next("proxy").getData());
    assertEquals(Servers.instance().name(), info.getServer().getName());
    for (int i = 0; i < 50 && ServerInfos.CACHE.getIfPresent(Servers.instance().identifier()) == null; i++) {
      Thread.sleep(100);
    }
    final var heartbeat = ServerInfos.CACHE.getIfPresent(Servers.instance().identifier());
    assertNotNull(heartbeat);
    assertEquals(Servers.instance().name(), heartbeat.getServer().getName());
    final var channel = Grpc.newChannelBuilderForAddress("127.0.0.1", GrpcServers.DEFAULT_PORT, InsecureChannelCredentials.create()).build();
    try {
      // Served by no one here, so a running server answers UNIMPLEMENTED (and a missing one UNAVAILABLE).
      final var e = assertThrows(StatusRuntimeException.class, () -> WarpServiceGrpc.newBlockingStub(channel).get(WarpId.getDefaultInstance()));
      assertEquals(Status.Code.UNIMPLEMENTED, e.getStatus().getCode());
    } finally {
      channel.shutdownNow();
    }
    assertTrue(this.output().contains("test addon started"), this.output());
  }

  @Test
  @Order(2)
  void accountsFollowLoginsAndQuits() throws Exception {
    this.host.line("join alice");
    final var log = Logging.Log.parseFrom(this.next("public-api").getData());
    assertEquals(Logging.LogType.PLAYER_JOIN, log.getType());
    assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes(StandardCharsets.UTF_8)).toString(), log.getBy());
    assertEquals(Servers.instance().name(), log.getServer());
    // the address is the player's IP, not a looked-up host name
    assertTrue(log.getMessage().startsWith("alice@127.0.0.1 logged in"), log.getMessage());
    this.host.line("join alice");
    assertTrue(this.output().contains("alice was refused"), this.output());
    this.host.line("quit alice");
    this.host.line("join alice");
    assertEquals(2, this.output().split("alice joined", -1).length - 1, this.output());
  }

  @Test
  @Order(3)
  void tpaMovesToThePlayer() throws Exception {
    this.host.line("join bob");
    this.host.line("move bob 10 70 -5");
    this.host.line("alice /tpa bob");
    this.host.line("where alice");
    assertTrue(this.output().contains("alice is in world at 10.0, 70.0, -5.0"), this.output());
  }

  @Test
  @Order(4)
  void tpaTellsWhatIsWrongAndSuggestsOnlinePlayers() throws Exception {
    this.host.line("alice /tpa nobody");
    this.host.line("/tpa bob");
    this.host.line("alice /tpa");
    this.host.line("tab alice /tpa ");
    this.host.line("tab alice /tpa B");
    final var output = this.output();
    assertTrue(output.contains("[to alice] Player nobody is not online."), output);
    assertTrue(output.contains("[to CONSOLE] Only players can use /tpa."), output);
    assertTrue(output.contains("[to alice] Unknown or incomplete command: /tpa"), output);
    assertTrue(output.contains("[suggestions for alice] [alice, bob]"), output);
    assertTrue(output.contains("[suggestions for alice] [bob]"), output);
  }

  @Test
  @Order(5)
  void stopStopsAddons() throws Exception {
    assertFalse(this.host.line("stop"));
    assertTrue(this.output().contains("test addon stopped"), this.output());
  }

  private Messaging.ServerMessage next(final String channel) throws InterruptedException {
    final var message = this.channels.get(channel).poll(5, TimeUnit.SECONDS);
    assertNotNull(message, "nothing on " + channel);
    return message;
  }

  private String output() {
    return this.out.toString(StandardCharsets.UTF_8);
  }
}
