/*
 * Local cache of all warps on this server, kept as a list, a name list for suggestions and a
 * name-keyed map for lookups, each wrapped in a fastutil synchronized view. init fills it by
 * streaming every warp from the remote warp service, then keeps it current from WarpCreated and
 * WarpDeleted pub-sub messages. add and remove touch the three collections one after another.
 */
package tr.com.renvolin.infumialib.addons.warp;

import com.google.protobuf.Empty;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.proto.FunctionalObserver;
import tr.com.renvolin.infumialib.proto.GrpcClients;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpCreated;
import tr.com.renvolin.infumialib.proto.WarpDeleted;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;
import tr.com.renvolin.infumialib.redis.PubSub;

public interface Warps {

  /**
   * The target service name and namespace come from environment variables and default to app and
   * ms-warp.
   */
  WarpServiceGrpc.WarpServiceStub STUB = GrpcClients.svc(
    Envs.get("WARP_SERVICE_NAME", "app"),
    Envs.get("WARP_SERVICE_NAMESPACE", "ms-warp"),
    WarpServiceGrpc::newStub
  );

  List<Warp> WARPS = ObjectLists.synchronize(new ObjectArrayList<>());

  Map<String, Warp> WARPS_BY_NAME = Object2ObjectMaps.synchronize(new Object2ObjectOpenHashMap<>());

  List<String> WARP_NAMES = ObjectLists.synchronize(new ObjectArrayList<>());

  /**
   * Adding a name that is already present appends a second list entry, while the map keeps only
   * the latest warp for that name.
   */
  static void add(@NotNull final Warp warp) {
    final var name = warp.getId().getName();
    Warps.WARPS.add(warp);
    Warps.WARP_NAMES.add(name);
    Warps.WARPS_BY_NAME.put(name, warp);
  }

  static void init(@NotNull final PubSub pubSub) {
    // Each warp streamed back is added as it arrives; completion and errors have no handler here.
    Warps.STUB.getAll(
      Empty.getDefaultInstance(),
      new FunctionalObserver<>(null, null, Warps::add)
    );
    pubSub.subscribe(
      WarpCreated.getDefaultInstance(),
      message -> Warps.add(message.getWarp())
    );
    pubSub.subscribe(
      WarpDeleted.getDefaultInstance(),
      message -> Warps.remove(message.getWarp().getId().getName())
    );
  }

  /**
   * Removal is keyed by warp name only, and drops every entry of that name.
   */
  static void remove(@NotNull final String name) {
    Warps.WARP_NAMES.removeIf(name::equals);
    Warps.WARPS_BY_NAME.remove(name);
    Warps.WARPS.removeIf(warp -> warp.getId().getName().equals(name));
  }
}
