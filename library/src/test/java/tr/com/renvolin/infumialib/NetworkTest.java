/*
 * Tests the networking layer against a mock Kubernetes API and Redis. Servers learns pods and
 * their group and lock labels. ServerInfos gathers heartbeats and picks a server per group. PubSub
 * routes by message type and target identifier. GrpcServers and GrpcClients serve and reach added
 * services. setUp creates five pods before Servers.init, so discovery sees them, and all tests
 * share that static state.
 */
package tr.com.renvolin.infumialib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Empty;

import io.fabric8.kubernetes.api.model.PodBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.mockwebserver.Context;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.com.renvolin.infumialib.common.Topics;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.misc.Protobuf;
import tr.com.renvolin.infumialib.misc.ServerInfos;
import tr.com.renvolin.infumialib.proto.FunctionalObserver;
import tr.com.renvolin.infumialib.proto.GrpcClients;
import tr.com.renvolin.infumialib.proto.GrpcServers;
import tr.com.renvolin.infumialib.proto.Heartbeat;
import tr.com.renvolin.infumialib.proto.NetworkPosition;
import tr.com.renvolin.infumialib.proto.PortalServiceGrpc;
import tr.com.renvolin.infumialib.proto.Server;
import tr.com.renvolin.infumialib.proto.ServerInfo;
import tr.com.renvolin.infumialib.proto.TeleportRequest;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpCreated;
import tr.com.renvolin.infumialib.proto.WarpDeleted;
import tr.com.renvolin.infumialib.proto.WarpId;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;
import tr.com.renvolin.infumialib.redis.PubSub;

/**
 * This server is lobby-1 of the "lobby" group (settings in the library pom); the Kubernetes API
 * is fabric8's mock server and Redis the local one.
 */
final class NetworkTest {

  /**
   * shared mock client; pods are created and deleted through it to drive what Servers sees.
   */
  private static KubernetesClient client;

  @BeforeAll
  static void setUp() {
    // the CRUD dispatcher makes the mock keep created pods and answer reads and deletes; port 0
    // binds any free port.
    final var kube = new KubernetesMockServer(new Context(), new MockWebServer(), new HashMap<>(), new KubernetesCrudDispatcher(), false);
    kube.init(InetAddress.getLoopbackAddress(), 0);
    NetworkTest.client = kube.createClient();
    // pods differ by phase and lock label; all report the same loopback pod IP, which becomes this
    // server's host below.
    NetworkTest.pod("lobby-1", "lobby", "Running", false);
    NetworkTest.pod("lobby-2", "lobby", "Running", false);
    NetworkTest.pod("lobby-3", "lobby", "Running", true);
    NetworkTest.pod("lobby-4", "lobby", "Pending", false);
    NetworkTest.pod("game-1", "game", "Running", false);
    // runs after the pods exist so discovery finds all five.
    Servers.init(NetworkTest.client);
    Kubernetes.initRedis("password");
  }

  @Test
  void heartbeatsPickTheServerOfAGroup() throws Exception {
    assertEquals("lobby-1:lobby", Servers.instance().identifier());
    // running the returned task once puts this server's own info, with 5 players, into the cache
    // as the fourth entry awaited below.
    final var task = ServerInfos.init(() -> 5);
    task.run();
    final var others = new PubSub(Topics.HEARTBEAT);
    others.send("*", NetworkTest.heartbeat("lobby-2", 3));
    others.send("*", NetworkTest.heartbeat("lobby-3", 0));
    others.send("*", NetworkTest.heartbeat("lobby-4", 0));
    NetworkTest.await(() -> ServerInfos.CACHE.estimatedSize() >= 4);
    // by default the pick for lobby is this server; with the false flag it is lobby-2, so the flag
    // alone changes the result.
    final var self = ServerInfos.applicableServerFor("lobby").orElseThrow().getServer();
    assertEquals("lobby-1@127.0.0.1", self.getName() + "@" + self.getHost());
    assertEquals("lobby-2", ServerInfos.applicableServerFor("lobby", false).orElseThrow().getServer().getName());
    // no heartbeat came for game-1, and no game server is offered.
    assertTrue(ServerInfos.applicableServerFor("game").isEmpty());
    assertTrue(ServerInfos.applicableServerFor("unknown").isEmpty());
    // just over three seconds without new heartbeats leaves no lobby server to pick.
    Thread.sleep(3100);
    assertTrue(ServerInfos.applicableServerFor("lobby").isEmpty());
    // deleting the only game pod must remove its group from Servers.BY_GROUP, which the await
    // polls for.
    NetworkTest.client.pods().inNamespace("minecraft").withName("game-1").delete();
    NetworkTest.await(() -> !Servers.BY_GROUP.containsKey("game"));
  }

  @Test
  void pubSubDeliversToTypeAndTarget() throws Exception {
    final var pubSub = new PubSub("test");
    final List<String> received = new CopyOnWriteArrayList<>();
    pubSub.subscribe(WarpCreated.getDefaultInstance(), message -> received.add(message.getWarp().getCreatedBy()));
    final var self = Servers.instance().identifier();
    // sent to another server, with the wrong type to this server, to this server, and to everyone;
    // only the last two match both type and target.
    pubSub.send("lobby-2:lobby", WarpCreated.newBuilder().setWarp(Warp.newBuilder().setCreatedBy("other")).build());
    pubSub.send(self, WarpDeleted.newBuilder().setWarp(Warp.newBuilder().setCreatedBy("deleted")).build());
    pubSub.send(self, WarpCreated.newBuilder().setWarp(Warp.newBuilder().setCreatedBy("self")).build());
    pubSub.send("*", WarpCreated.newBuilder().setWarp(Warp.newBuilder().setCreatedBy("all")).build());
    NetworkTest.await(() -> received.size() >= 2);
    // the exact list shows that no other message got through by then and that send order was kept.
    assertEquals(List.of("self", "all"), received);
  }

  @Test
  void grpcServesAddedServicesThroughDns() throws Exception {
    // closed in finally so a failed assertion does not leave the server running for other tests.
    final var server = GrpcServers.init();
    try {
      final var portal = GrpcServers.addService(new PortalServiceGrpc.PortalServiceImplBase() {
        @Override
        public void teleport(final TeleportRequest request, final StreamObserver<Empty> observer) {
          observer.onNext(Empty.getDefaultInstance());
          observer.onCompleted();
        }
      });
      final var warps = GrpcServers.addService(new WarpServiceGrpc.WarpServiceImplBase() {
        @Override
        public void get(final WarpId request, final StreamObserver<Warp> observer) {
          observer.onNext(Warp.newBuilder().setId(request).build());
          observer.onCompleted();
        }
      });
      final Server self = Protobuf.toProto(Servers.instance());
      // asking again through a NetworkPosition naming the same server returns the identical stub,
      // so stubs are reused.
      final var stub = GrpcClients.pod(self, PortalServiceGrpc::newStub);
      assertSame(stub, GrpcClients.pod(NetworkPosition.newBuilder().setServer(self).build(), PortalServiceGrpc::newStub));
      assertEquals(Status.Code.OK, NetworkTest.teleport(stub));
      final var warp = new CompletableFuture<Warp>();
      // reaches the warp service by service name in namespace app; the echoed warp name shows the
      // call reached the service added above.
      GrpcClients.svc("app", "ms-warp", WarpServiceGrpc::newStub)
        .get(WarpId.newBuilder().setName("spawn").build(), new FunctionalObserver<>(null, warp::completeExceptionally, warp::complete));
      assertEquals("spawn", warp.get(5, TimeUnit.SECONDS).getId().getName());
      // after the added services are closed, the same stub gets UNIMPLEMENTED, so closing removes
      // them.
      portal.close();
      warps.close();
      assertEquals(Status.Code.UNIMPLEMENTED, NetworkTest.teleport(stub));
    } finally {
      server.close();
    }
  }

  /**
   * completes with OK when the call finishes, otherwise with the gRPC status code of the error,
   * waiting at most five seconds.
   */
  private static Status.Code teleport(final PortalServiceGrpc.PortalServiceStub stub) throws Exception {
    final var result = new CompletableFuture<Status.Code>();
    stub.teleport(TeleportRequest.getDefaultInstance(), new FunctionalObserver<>(
      () -> result.complete(Status.Code.OK),
      throwable -> result.complete(Status.fromThrowable(throwable).getCode()),
      null
    ));
    return result.get(5, TimeUnit.SECONDS);
  }

  /**
   * a heartbeat for a lobby server with the given player count; no host is set.
   */
  private static Heartbeat heartbeat(final String name, final int players) {
    return Heartbeat.newBuilder()
      .setInfo(ServerInfo.newBuilder().setServer(Server.newBuilder().setName(name).setGroup("lobby")).setPlayerCount(players))
      .build();
  }

  private static void pod(final String name, final String group, final String phase, final boolean locked) {
    // pods go into namespace minecraft, with the lock flag stored as the label text true or false.
    NetworkTest.client.pods().inNamespace("minecraft").resource(new PodBuilder()
      .withNewMetadata().withName(name).addToLabels(Servers.GROUP_LABEL, group)
      .addToLabels(Servers.LOCKED_LABEL, String.valueOf(locked)).endMetadata()
      .withNewStatus().withPhase(phase).withPodIP("127.0.0.1").endStatus()
      .build()).create();
  }

  /**
   * polls every 20 ms for up to five seconds and fails the test once the deadline passes.
   */
  private static void await(final BooleanSupplier condition) throws InterruptedException {
    final var end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      Thread.sleep(20);
    }
  }
}
