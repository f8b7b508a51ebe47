// Stand-in for the warp microservice (service "app" of namespace "ms-warp"): the gRPC WarpService, keeping the warps
// in memory and announcing each change as WarpCreated/WarpDeleted on the Redis topic "warp".
package stubs.warp;

import com.google.protobuf.Empty;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.InsecureServerCredentials;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.common.Topics;
import tr.com.renvolin.infumialib.kubernetes.KubeServer;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpCreated;
import tr.com.renvolin.infumialib.proto.WarpDeleted;
import tr.com.renvolin.infumialib.proto.WarpId;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;
import tr.com.renvolin.infumialib.redis.PubSub;

/**
 * the warp service: warps by name, unique over the network.
 */
public final class WarpServer extends WarpServiceGrpc.WarpServiceImplBase {

  @NotNull
  private final Map<String, Warp> warps = new ConcurrentHashMap<>();

  @NotNull
  private final PubSub pubSub;

  /**
   * ctor.
   *
   * @param pubSub where the changes are announced to every server.
   */
  public WarpServer(@NotNull final PubSub pubSub) {
    this.pubSub = pubSub;
  }

  @Override
  public void create(final Warp warp, final StreamObserver<Empty> observer) {
    final var name = warp.getId().getName();
    if (this.warps.putIfAbsent(name, warp) != null) {
      observer.onError(Status.ALREADY_EXISTS.withDescription("warp " + name + " exists").asRuntimeException());
      return;
    }
    this.pubSub.send("*", WarpCreated.newBuilder().setWarp(warp).build());
    WarpServer.done(observer, Empty.getDefaultInstance());
  }

  @Override
  public void delete(final Warp warp, final StreamObserver<Empty> observer) {
    final var removed = this.warps.remove(warp.getId().getName());
    if (removed == null) {
      observer.onError(Status.NOT_FOUND.withDescription("no warp " + warp.getId().getName()).asRuntimeException());
      return;
    }
    this.pubSub.send("*", WarpDeleted.newBuilder().setWarp(removed).build());
    WarpServer.done(observer, Empty.getDefaultInstance());
  }

  @Override
  public void getAll(final Empty request, final StreamObserver<Warp> observer) {
    this.warps.values().forEach(observer::onNext);
    observer.onCompleted();
  }

  @Override
  public void get(final WarpId id, final StreamObserver<Warp> observer) {
    final var warp = this.warps.get(id.getName());
    if (warp == null) {
      observer.onError(Status.NOT_FOUND.withDescription("no warp " + id.getName()).asRuntimeException());
      return;
    }
    WarpServer.done(observer, warp);
  }

  private static <T> void done(@NotNull final StreamObserver<T> observer, @NotNull final T value) {
    observer.onNext(value);
    observer.onCompleted();
  }

  /**
   * starts the service on loopback.
   *
   * @param port the gRPC port.
   *
   * @return the running gRPC server.
   *
   * @throws Exception if Redis or the port can't be had.
   */
  @NotNull
  public static io.grpc.Server start(final int port) throws Exception {
    if (!Servers.initiated()) {
      // What PubSub names as the sender: this service, not a game server.
      Servers.INSTANCE.set(new KubeServer("app", "ms-warp", "127.0.0.1", port, "ms-warp", true, false));
      Kubernetes.initRedis(Envs.get("REDIS_PASSWORD", "password"));
    }
    return Grpc.newServerBuilderForPort(port, InsecureServerCredentials.create())
      .addService(new WarpServer(new PubSub(Topics.WARP)))
      .build()
      .start();
  }

  /**
   * runs the service until it is killed; the port is the WARP_SERVICE_PORT setting (9091 by default), Redis the
   * REDIS_HOST/REDIS_PORT/REDIS_PASSWORD settings. With the arguments "delete name" it asks the running service to
   * delete that warp instead (what the service's other clients do).
   *
   * @param args nothing, or "delete" and a warp name.
   *
   * @throws Exception if it can't start.
   */
  public static void main(final String[] args) throws Exception {
    final var port = Envs.getInt("WARP_SERVICE_PORT", 9091);
    if (args.length == 2 && args[0].equals("delete")) {
      WarpServiceGrpc.newBlockingStub(Grpc.newChannelBuilder("127.0.0.1:" + port, InsecureChannelCredentials.create()).build())
        .delete(Warp.newBuilder().setId(WarpId.newBuilder().setName(args[1])).build());
      System.out.println("Deleted warp " + args[1]);
      System.exit(0);
    }
    final var server = WarpServer.start(port);
    System.out.println("Warp service listening on 127.0.0.1:" + port);
    server.awaitTermination();
  }
}
