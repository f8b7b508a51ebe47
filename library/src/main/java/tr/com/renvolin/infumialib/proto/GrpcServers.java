/*
 * Runs one plaintext gRPC server whose services can be added and removed while it runs, through a
 * shared mutable handler registry that serves as the fallback registry for incoming calls.
 */
package tr.com.renvolin.infumialib.proto;

import io.grpc.BindableService;
import io.grpc.Grpc;
import io.grpc.InsecureServerCredentials;
import io.grpc.ServerCredentials;
import io.grpc.ServerServiceDefinition;
import io.grpc.util.MutableHandlerRegistry;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.terminable.Terminable;

public interface GrpcServers {

  int DEFAULT_PORT = Envs.getInt("GRPC_SERVER_PORT", 9090);

  MutableHandlerRegistry REGISTRY = new MutableHandlerRegistry();

  ServerCredentials INSECURE = InsecureServerCredentials.create();

  @NotNull
  static Terminable addService(@NotNull final BindableService service) {
    final var bound = service.bindService();
    // The server consults this live registry as calls arrive, so registering works both before and
    // after init.
    REGISTRY.addService(bound);
    // The returned handle removes exactly this bound definition; keep it to undo the registration.
    return () -> GrpcServers.removeService(bound);
  }

  @NotNull
  static Terminable init() throws IOException {
    final var server = Grpc
      .newServerBuilderForPort(GrpcServers.DEFAULT_PORT, GrpcServers.INSECURE)
      .fallbackHandlerRegistry(GrpcServers.REGISTRY)
      .build()
      .start();
    // Closing the returned handle calls shutdown, which stops accepting new calls without waiting
    // for running ones.
    return server::shutdown;
  }

  static void removeService(@NotNull final ServerServiceDefinition service) {
    GrpcServers.REGISTRY.removeService(service);
  }

}
