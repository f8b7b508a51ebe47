/*
 * Builds and caches async gRPC client stubs keyed by target address, so repeated lookups for the
 * same pod or service reuse one plaintext channel. Every overload reduces its inputs to a name, a
 * namespace and a port, formats them into a target string through a Dns template, and then goes
 * through get, which builds the channel and stub only on the first request for that target.
 */
package tr.com.renvolin.infumialib.proto;

import io.grpc.ChannelCredentials;
import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.stub.AbstractAsyncStub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Dns;

public interface GrpcClients {

  /**
   * Maps each target string to the stub built for it; nothing here removes entries, so they last
   * for the life of the class.
   */
  Map<@NonNls String, AbstractAsyncStub<?>> CACHE = new ConcurrentHashMap<>();

  ChannelCredentials INSECURE = InsecureChannelCredentials.create();

  @NotNull
  @SuppressWarnings("unchecked")
  private static <T extends AbstractAsyncStub<T>> T get(
    @NotNull @NonNls final String target,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    // computeIfAbsent builds the channel and stub at most once per target, even under concurrent
    // calls; the cast assumes a target is always requested with the same stub type.
    return (T) CACHE.computeIfAbsent(target, s -> function.apply(Grpc.newChannelBuilder(s, INSECURE).build()));
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T pod(
    @NotNull @NonNls final String name,
    @NotNull @NonNls final String namespace,
    final int port,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    return GrpcClients.get(Dns.POD.formatted(name, namespace, port), function);
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T pod(
    @NotNull final Server server,
    final int port,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    // Uses the server's name and namespace as the pod coordinates; its host and port fields are
    // not read.
    return GrpcClients.pod(
      server.getName(),
      server.getNamespace(),
      port,
      function
    );
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T pod(
    @NotNull final Server server,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    // The port comes from GrpcServers.DEFAULT_PORT, the same value the local server listens on.
    return GrpcClients.pod(
      server,
      GrpcServers.DEFAULT_PORT,
      function
    );
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T pod(
    @NotNull final NetworkPosition position,
    final int port,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    // Only the server part of the position is used; the in-world coordinates have no effect on the
    // target.
    return GrpcClients.pod(position.getServer(), port, function);
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T pod(
    @NotNull final NetworkPosition position,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    return GrpcClients.pod(position.getServer(), function);
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T svc(
    @NotNull @NonNls final String name,
    @NotNull @NonNls final String namespace,
    final int port,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    // Caches exactly like pod, but formats the target with the service DNS template instead.
    return GrpcClients.get(Dns.SERVICE.formatted(name, namespace, port), function);
  }

  @NotNull
  static <T extends AbstractAsyncStub<T>> T svc(
    @NotNull @NonNls final String name,
    @NotNull @NonNls final String namespace,
    @NotNull final Function<ManagedChannel, T> function
  ) {
    return GrpcClients.svc(
      name,
      namespace,
      GrpcServers.DEFAULT_PORT,
      function
    );
  }

}
