/*
 * Defines the gRPC bindings for a service whose single unary "teleport" call takes a PlayerToWarp
 * Request and answers with a PlayerToWarp Reply. getTeleportMethod builds one MethodDescriptor
 * lazily and caches it, and every client stub and the server adapter use that descriptor. A client
 * picks a callback, blocking or ListenableFuture stub. A server subclasses the base class, whose
 * bindService sends calls through MethodHandlers to the overridden teleport. The supplier classes
 * link the descriptors to the Travelling proto schema, and getServiceDescriptor caches the
 * assembled service descriptor.
 */
package tr.com.renvolin.infumialib.proto;

@io.grpc.stub.annotations.GrpcGenerated
public final class PlayerToWarpTravelerGrpc {

  private PlayerToWarpTravelerGrpc() {}

  /**
   * Joined with "teleport" to form the path
   * "tr.com.renvolin.infumialib.proto.PlayerToWarpTraveler/teleport". Clients and servers match on
   * this exact string.
   */
  public static final String SERVICE_NAME = "tr.com.renvolin.infumialib.proto.PlayerToWarpTraveler";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Travelling.PlayerToWarp.Request,
      Travelling.PlayerToWarp.Reply> getTeleportMethod;

  /**
   * Double-checked lazy initialisation: the volatile field makes a fully built descriptor visible
   * to every thread. Reading it into a local variable avoids a second volatile read once the
   * descriptor is set.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "teleport",
      requestType = Travelling.PlayerToWarp.Request.class,
      responseType = Travelling.PlayerToWarp.Reply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Travelling.PlayerToWarp.Request,
      Travelling.PlayerToWarp.Reply> getTeleportMethod() {
    io.grpc.MethodDescriptor<Travelling.PlayerToWarp.Request, Travelling.PlayerToWarp.Reply> getTeleportMethod;
    if ((getTeleportMethod = PlayerToWarpTravelerGrpc.getTeleportMethod) == null) {
      synchronized (PlayerToWarpTravelerGrpc.class) {
        // The second null check under the lock stops two racing threads from each building a
        // descriptor.
        if ((getTeleportMethod = PlayerToWarpTravelerGrpc.getTeleportMethod) == null) {
          // The marshallers parse bytes using the default instances as prototypes. The method
          // supplier exposes the proto schema of this call.
          PlayerToWarpTravelerGrpc.getTeleportMethod = getTeleportMethod = 
              io.grpc.MethodDescriptor.<Travelling.PlayerToWarp.Request, Travelling.PlayerToWarp.Reply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "teleport"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Travelling.PlayerToWarp.Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Travelling.PlayerToWarp.Reply.getDefaultInstance()))
              .setSchemaDescriptor(new PlayerToWarpTravelerMethodDescriptorSupplier("teleport"))
              .build();
        }
      }
    }
    return getTeleportMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PlayerToWarpTravelerStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory, which keeps the constructor private. Later copies
    // with changed options go through the stub's build method.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerStub>() {
        @java.lang.Override
        public PlayerToWarpTravelerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToWarpTravelerStub(channel, callOptions);
        }
      };
    return PlayerToWarpTravelerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PlayerToWarpTravelerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory arrangement as newStub, producing a stub whose teleport waits for the result.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerBlockingStub>() {
        @java.lang.Override
        public PlayerToWarpTravelerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToWarpTravelerBlockingStub(channel, callOptions);
        }
      };
    return PlayerToWarpTravelerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PlayerToWarpTravelerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory arrangement, producing a stub whose teleport returns a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToWarpTravelerFutureStub>() {
        @java.lang.Override
        public PlayerToWarpTravelerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToWarpTravelerFutureStub(channel, callOptions);
        }
      };
    return PlayerToWarpTravelerFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server: override teleport, then register the instance so that bindService
   * is called.
   */
  public static abstract class PlayerToWarpTravelerImplBase implements io.grpc.BindableService {

    public void teleport(Travelling.PlayerToWarp.Request request,
        io.grpc.stub.StreamObserver<Travelling.PlayerToWarp.Reply> responseObserver) {
      // Without an override, the client receives an UNIMPLEMENTED status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTeleportMethod(), responseObserver);
    }

    /**
     * Final so that registration cannot diverge from the descriptor. It links the teleport
     * descriptor to a unary adapter around a handler that holds METHODID_TELEPORT.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTeleportMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Travelling.PlayerToWarp.Request,
                Travelling.PlayerToWarp.Reply>(
                  this, METHODID_TELEPORT)))
          .build();
    }
  }

  /**
   * Non-blocking stub: teleport returns immediately and reports the reply or an error to the
   * observer.
   */
  public static final class PlayerToWarpTravelerStub extends io.grpc.stub.AbstractAsyncStub<PlayerToWarpTravelerStub> {
    private PlayerToWarpTravelerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub to produce copies from with-methods such as withDeadline.
     */
    @java.lang.Override
    protected PlayerToWarpTravelerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToWarpTravelerStub(channel, callOptions);
    }

    public void teleport(Travelling.PlayerToWarp.Request request,
        io.grpc.stub.StreamObserver<Travelling.PlayerToWarp.Reply> responseObserver) {
      // Opens a new ClientCall for each invocation, applying the stub's current CallOptions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTeleportMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * teleport waits for the reply and throws StatusRuntimeException if the call fails.
   */
  public static final class PlayerToWarpTravelerBlockingStub extends io.grpc.stub.AbstractBlockingStub<PlayerToWarpTravelerBlockingStub> {
    private PlayerToWarpTravelerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PlayerToWarpTravelerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToWarpTravelerBlockingStub(channel, callOptions);
    }

    public Travelling.PlayerToWarp.Reply teleport(Travelling.PlayerToWarp.Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTeleportMethod(), getCallOptions(), request);
    }
  }

  /**
   * teleport gives back a ListenableFuture that completes with the reply or with the failure
   * status.
   */
  public static final class PlayerToWarpTravelerFutureStub extends io.grpc.stub.AbstractFutureStub<PlayerToWarpTravelerFutureStub> {
    private PlayerToWarpTravelerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PlayerToWarpTravelerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToWarpTravelerFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Travelling.PlayerToWarp.Reply> teleport(
        Travelling.PlayerToWarp.Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTeleportMethod(), getCallOptions()), request);
    }
  }

  /**
   * The dispatch key in MethodHandlers. A second method would need its own value.
   */
  private static final int METHODID_TELEPORT = 0;

  /**
   * One class implements all four handler interfaces so it can serve any call kind. Only the unary
   * path is registered here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final PlayerToWarpTravelerImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(PlayerToWarpTravelerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked but match the request and reply types that bindService pairs with
      // this id.
      switch (methodId) {
        case METHODID_TELEPORT:
          serviceImpl.teleport((Travelling.PlayerToWarp.Request) request,
              (io.grpc.stub.StreamObserver<Travelling.PlayerToWarp.Reply>) responseObserver);
          break;
        // Guards against a handler built with an id that has no case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * No streaming calls exist on this service, so every id throws here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the two supplier kinds. It returns the Travelling file descriptor and finds
   * the service in it by name.
   */
  private static abstract class PlayerToWarpTravelerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PlayerToWarpTravelerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return Travelling.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Returns null if the schema declares no service called "PlayerToWarpTraveler".
      return getFileDescriptor().findServiceByName("PlayerToWarpTraveler");
    }
  }

  /**
   * Supplier given to the service descriptor. All of its behaviour comes from the base class.
   */
  private static final class PlayerToWarpTravelerFileDescriptorSupplier
      extends PlayerToWarpTravelerBaseDescriptorSupplier {
    PlayerToWarpTravelerFileDescriptorSupplier() {}
  }

  /**
   * Supplier given to the method descriptor. It looks up the named method within the service.
   */
  private static final class PlayerToWarpTravelerMethodDescriptorSupplier
      extends PlayerToWarpTravelerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    PlayerToWarpTravelerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Holds the service descriptor after its first build.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern. The nested call to getTeleportMethod takes the same
   * class lock, and Java's reentrant monitors let this thread enter again without blocking.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (PlayerToWarpTravelerGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PlayerToWarpTravelerFileDescriptorSupplier())
              .addMethod(getTeleportMethod())
              .build();
        }
      }
    }
    return result;
  }
}
