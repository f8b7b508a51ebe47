/*
 * Client and server bindings for one unary gRPC method, createWarp, which takes a Warp and answers
 * with Empty. The method descriptor and the service descriptor are built lazily on first use and
 * cached in volatile static fields, so all stubs and server bindings share the same instances.
 * Clients get an async, blocking or future stub from the three factory methods, and each stub
 * sends through its channel using the cached method descriptor. On the server, a subclass of the
 * base class overrides createWarp, and bindService routes incoming calls to it through a handler
 * chosen by method id.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.GrpcGenerated;
import io.grpc.stub.annotations.RpcMethod;

import tr.com.renvolin.infumialib.proto.Definition.Warp;

@GrpcGenerated
public final class WarpServiceGrpc {

  /**
   * Full service name used in the method's full name and when building the service descriptor;
   * client and server must agree on it for calls to match.
   */
  public static final String SERVICE_NAME =
    "tr.com.renvolin.infumialib.proto.WarpService";

  /**
   * Dispatch key passed to MethodHandlers; the switch in invoke needs a case for every id handed
   * out.
   */
  private static final int METHODID_CREATE_WARP = 0;
  /**
   * Volatile so a thread that reads a non-null value also sees the fully built descriptor, which
   * the double-checked locking below relies on.
   */
  private static volatile MethodDescriptor<Warp, Empty> getCreateWarpMethod;
  private static volatile ServiceDescriptor serviceDescriptor;

  private WarpServiceGrpc() {}

  @RpcMethod(
    fullMethodName = SERVICE_NAME + "/createWarp",
    methodType = MethodDescriptor.MethodType.UNARY,
    requestType = Warp.class,
    responseType = Empty.class
  )
  public static MethodDescriptor<Warp, Empty> getCreateWarpMethod() {
    MethodDescriptor<Warp, Empty> getCreateWarpMethod;
    // Double-checked locking: the unsynchronized read skips the lock once the descriptor exists,
    // and the second read inside the lock stops two racing threads from each building one.
    if ((getCreateWarpMethod = WarpServiceGrpc.getCreateWarpMethod) == null) {
      synchronized (WarpServiceGrpc.class) {
        if (
          (getCreateWarpMethod = WarpServiceGrpc.getCreateWarpMethod) == null
        ) {
          // Assigns the field and the local in one step, so the value returned is the one just
          // published.
          WarpServiceGrpc.getCreateWarpMethod =
            getCreateWarpMethod =
              MethodDescriptor
                .<Warp, Empty>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(
                  MethodDescriptor.generateFullMethodName(SERVICE_NAME, "createWarp")
                )
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(
                  ProtoUtils.marshaller(Warp.getDefaultInstance())
                )
                .setResponseMarshaller(
                  ProtoUtils.marshaller(Empty.getDefaultInstance())
                )
                .setSchemaDescriptor(
                  new WarpServiceMethodDescriptorSupplier("createWarp")
                )
                .build();
        }
      }
    }
    return getCreateWarpMethod;
  }

  /** Creates a new async stub that supports all call types for the service */
  public static WarpServiceStub newStub(final Channel channel) {
    // The factory tells the shared AbstractStub.newStub helper how to construct this stub type;
    // the blocking and future factories below follow the same pattern.
    final AbstractStub.StubFactory<WarpServiceStub> factory =
      new AbstractStub.StubFactory<>() {
        @Override
        public WarpServiceStub newStub(
          final Channel channel,
          final CallOptions callOptions
        ) {
          return new WarpServiceStub(channel, callOptions);
        }
      };
    return WarpServiceStub.newStub(factory, channel);
  }

  /** Creates a new blocking-style stub that supports unary and streaming output calls on the service */
  public static WarpServiceBlockingStub newBlockingStub(
    final Channel channel
  ) {
    final AbstractStub.StubFactory<WarpServiceBlockingStub> factory =
      new AbstractStub.StubFactory<>() {
        @Override
        public WarpServiceBlockingStub newStub(
          final Channel channel,
          final CallOptions callOptions
        ) {
          return new WarpServiceBlockingStub(channel, callOptions);
        }
      };
    return WarpServiceBlockingStub.newStub(factory, channel);
  }

  /** Creates a new ListenableFuture-style stub that supports unary calls on the service */
  public static WarpServiceFutureStub newFutureStub(final Channel channel) {
    final AbstractStub.StubFactory<WarpServiceFutureStub> factory =
      new AbstractStub.StubFactory<>() {
        @Override
        public WarpServiceFutureStub newStub(
          final Channel channel,
          final CallOptions callOptions
        ) {
          return new WarpServiceFutureStub(channel, callOptions);
        }
      };
    return WarpServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server side: subclass and override createWarp; without an override, every call is answered
   * with an UNIMPLEMENTED status on the response observer instead of an exception.
   */
  public static abstract class WarpServiceImplBase implements BindableService {

    /**
     * Final, so every binding registers createWarp under this service's descriptor and wraps this
     * instance in a unary handler that dispatches on METHODID_CREATE_WARP.
     */
    public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition
        .builder(WarpServiceGrpc.getServiceDescriptor())
        .addMethod(
          WarpServiceGrpc.getCreateWarpMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers<>(this, WarpServiceGrpc.METHODID_CREATE_WARP)
          )
        )
        .build();
    }

    public void createWarp(
      final Warp request,
      final StreamObserver<Empty> responseObserver
    ) {
      ServerCalls.asyncUnimplementedUnaryCall(
        WarpServiceGrpc.getCreateWarpMethod(),
        responseObserver
      );
    }
  }

  public static final class WarpServiceStub
    extends AbstractAsyncStub<WarpServiceStub>
  {

    private WarpServiceStub(
      final Channel channel,
      final CallOptions callOptions
    ) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with-methods to copy this stub with a different channel or call
     * options.
     */
    @Override
    protected WarpServiceStub build(
      final Channel channel,
      final CallOptions callOptions
    ) {
      return new WarpServiceStub(channel, callOptions);
    }

    public void createWarp(
      final Warp request,
      final StreamObserver<Empty> responseObserver
    ) {
      // Starts the call and returns at once; the observer later receives either one Empty followed
      // by completion, or an error.
      ClientCalls.asyncUnaryCall(
        this.getChannel().newCall(
            WarpServiceGrpc.getCreateWarpMethod(),
            this.getCallOptions()
          ),
        request,
        responseObserver
      );
    }
  }

  public static final class WarpServiceBlockingStub
    extends AbstractBlockingStub<WarpServiceBlockingStub>
  {

    private WarpServiceBlockingStub(
      final Channel channel,
      final CallOptions callOptions
    ) {
      super(channel, callOptions);
    }

    @Override
    protected WarpServiceBlockingStub build(
      final Channel channel,
      final CallOptions callOptions
    ) {
      return new WarpServiceBlockingStub(channel, callOptions);
    }

    public Empty createWarp(final Warp request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a
      // StatusRuntimeException instead of a return value.
      return ClientCalls.blockingUnaryCall(
        this.getChannel(),
        WarpServiceGrpc.getCreateWarpMethod(),
        this.getCallOptions(),
        request
      );
    }
  }

  public static final class WarpServiceFutureStub
    extends AbstractFutureStub<WarpServiceFutureStub>
  {

    private WarpServiceFutureStub(
      final Channel channel,
      final CallOptions callOptions
    ) {
      super(channel, callOptions);
    }

    @Override
    protected WarpServiceFutureStub build(
      final Channel channel,
      final CallOptions callOptions
    ) {
      return new WarpServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<Empty> createWarp(
      final Warp request
    ) {
      // Returns immediately with a future that completes with Empty or fails with the call's
      // status.
      return ClientCalls.futureUnaryCall(
        this.getChannel().newCall(
            WarpServiceGrpc.getCreateWarpMethod(),
            this.getCallOptions()
          ),
        request
      );
    }
  }

  /**
   * Adapts the service implementation to each ServerCalls method shape; only the unary shape has a
   * case, since createWarp is the only method id.
   */
  private static final class MethodHandlers<Req, Resp>
    implements ServerCalls.UnaryMethod<Req, Resp>,
    ServerCalls.ServerStreamingMethod<Req, Resp>,
    ServerCalls.ClientStreamingMethod<Req, Resp>,
    ServerCalls.BidiStreamingMethod<Req, Resp>
  {

    private final WarpServiceImplBase serviceImpl;

    private final int methodId;

    MethodHandlers(
      final WarpServiceImplBase serviceImpl,
      final int methodId
    ) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(
      final Req request,
      final StreamObserver<Resp> responseObserver
    ) {
      // Routes on the id fixed at construction; the unchecked casts hold because bindService pairs
      // this id with the Warp-to-Empty descriptor.
      switch (this.methodId) {
        case METHODID_CREATE_WARP:
          this.serviceImpl.createWarp(
            (Warp) request,
            (StreamObserver<Empty>) responseObserver
          );
          break;
        default:
          // Unreachable as long as every id passed to the constructor has a case here.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
      final StreamObserver<Resp> responseObserver
    ) {
      // No streaming methods exist, so any call through this overload fails.
      switch (this.methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base that resolves the service schema from the file descriptor held by Messaging.
   */
  private abstract static class WarpServiceBaseDescriptorSupplier
    implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier
  {

    WarpServiceBaseDescriptorSupplier() {}

    @Override
    public Descriptors.FileDescriptor getFileDescriptor() {
      return Messaging.getDescriptor();
    }

    @Override
    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name on each call rather than caching it.
      return this
        .getFileDescriptor()
        .findServiceByName("WarpService");
    }
  }

  private static final class WarpServiceFileDescriptorSupplier
    extends WarpServiceBaseDescriptorSupplier {

    WarpServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a method-level lookup, by the name given at construction, on top of the service lookup
   * inherited from the base.
   */
  private static final class WarpServiceMethodDescriptorSupplier
    extends WarpServiceBaseDescriptorSupplier
    implements ProtoMethodDescriptorSupplier {

    private final String methodName;

    WarpServiceMethodDescriptorSupplier(final String methodName) {
      this.methodName = methodName;
    }

    @Override
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      return this
        .getServiceDescriptor()
        .findMethodByName(this.methodName);
    }
  }

  /**
   * Builds the service descriptor once with the same double-checked locking; calling
   * getCreateWarpMethod while holding the class lock is fine because Java monitors are reentrant.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    var result = WarpServiceGrpc.serviceDescriptor;
    if (result == null) {
      synchronized (WarpServiceGrpc.class) {
        if ((result = WarpServiceGrpc.serviceDescriptor) == null) {
          WarpServiceGrpc.serviceDescriptor =
            result =
              ServiceDescriptor
                .newBuilder(WarpServiceGrpc.SERVICE_NAME)
                .setSchemaDescriptor(
                  new WarpServiceFileDescriptorSupplier()
                )
                .addMethod(WarpServiceGrpc.getCreateWarpMethod())
                .build();
        }
      }
    }
    return result;
  }
}
