/*
 * Declares the gRPC client and server bindings for a service with one unary "teleport" call, which
 * takes a PlayerToPlayer Request and returns a PlayerToPlayer Reply. getTeleportMethod builds one
 * MethodDescriptor lazily and caches it. The three client stubs (callback, blocking and
 * ListenableFuture) and the server base class all use that descriptor. On the server side,
 * bindService sends each incoming call through MethodHandlers to the teleport method that a
 * subclass overrides. The descriptor suppliers link the runtime descriptors to the Travelling
 * proto schema. getServiceDescriptor builds the service descriptor once, after the method
 * descriptor exists.
 */
package tr.com.renvolin.infumialib.proto;

@io.grpc.stub.annotations.GrpcGenerated
public final class PlayerToPlayerTravelerGrpc {

  private PlayerToPlayerTravelerGrpc() {}

  /**
   * Combined with "teleport" by generateFullMethodName, this gives the path
   * "tr.com.renvolin.infumialib.proto.PlayerToPlayerTraveler/teleport". Client and server must
   * agree on that path, so changing the name breaks calls between mismatched builds.
   */
  public static final String SERVICE_NAME = "tr.com.renvolin.infumialib.proto.PlayerToPlayerTraveler";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Travelling.PlayerToPlayer.Request,
      Travelling.PlayerToPlayer.Reply> getTeleportMethod;

  /**
   * Uses double-checked locking on the volatile field. The volatile write publishes the descriptor
   * fully built to other threads. The local copy means the common path reads the volatile field
   * once and takes no lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "teleport",
      requestType = Travelling.PlayerToPlayer.Request.class,
      responseType = Travelling.PlayerToPlayer.Reply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Travelling.PlayerToPlayer.Request,
      Travelling.PlayerToPlayer.Reply> getTeleportMethod() {
    io.grpc.MethodDescriptor<Travelling.PlayerToPlayer.Request, Travelling.PlayerToPlayer.Reply> getTeleportMethod;
    if ((getTeleportMethod = PlayerToPlayerTravelerGrpc.getTeleportMethod) == null) {
      synchronized (PlayerToPlayerTravelerGrpc.class) {
        // The check is repeated inside the lock because two threads can both pass the first null
        // check. Without it, each would build and store its own descriptor.
        if ((getTeleportMethod = PlayerToPlayerTravelerGrpc.getTeleportMethod) == null) {
          // The default instances act as prototypes that the protobuf marshallers use to parse
          // incoming bytes. The method supplier lets reflection tools resolve this call's schema
          // by name.
          PlayerToPlayerTravelerGrpc.getTeleportMethod = getTeleportMethod = 
              io.grpc.MethodDescriptor.<Travelling.PlayerToPlayer.Request, Travelling.PlayerToPlayer.Reply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "teleport"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Travelling.PlayerToPlayer.Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Travelling.PlayerToPlayer.Reply.getDefaultInstance()))
              .setSchemaDescriptor(new PlayerToPlayerTravelerMethodDescriptorSupplier("teleport"))
              .build();
        }
      }
    }
    return getTeleportMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PlayerToPlayerTravelerStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub without calling the private
    // constructor directly. The stub's own build override handles later copies that carry changed
    // CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerStub>() {
        @java.lang.Override
        public PlayerToPlayerTravelerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToPlayerTravelerStub(channel, callOptions);
        }
      };
    return PlayerToPlayerTravelerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PlayerToPlayerTravelerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Builds a stub in the same way as newStub, but this one makes teleport wait for the reply.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerBlockingStub>() {
        @java.lang.Override
        public PlayerToPlayerTravelerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToPlayerTravelerBlockingStub(channel, callOptions);
        }
      };
    return PlayerToPlayerTravelerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PlayerToPlayerTravelerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Builds a stub in the same way as newStub, but this one makes teleport return a future
    // instead of taking an observer.
    io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlayerToPlayerTravelerFutureStub>() {
        @java.lang.Override
        public PlayerToPlayerTravelerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlayerToPlayerTravelerFutureStub(channel, callOptions);
        }
      };
    return PlayerToPlayerTravelerFutureStub.newStub(factory, channel);
  }

  /**
   * Server side base: a subclass overrides teleport and passes the instance to a server builder,
   * which calls bindService to register it.
   */
  public static abstract class PlayerToPlayerTravelerImplBase implements io.grpc.BindableService {

    public void teleport(Travelling.PlayerToPlayer.Request request,
        io.grpc.stub.StreamObserver<Travelling.PlayerToPlayer.Reply> responseObserver) {
      // When teleport is not overridden, the call is closed with an UNIMPLEMENTED status instead
      // of hanging.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTeleportMethod(), responseObserver);
    }

    /**
     * Declared final so every subclass registers the same path and descriptor. It pairs the
     * teleport descriptor with a unary adapter whose handler carries METHODID_TELEPORT. Using
     * getServiceDescriptor keeps the service name consistent with the method names.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTeleportMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Travelling.PlayerToPlayer.Request,
                Travelling.PlayerToPlayer.Reply>(
                  this, METHODID_TELEPORT)))
          .build();
    }
  }

  /**
   * teleport returns at once. The reply, or an error status, arrives later through the supplied
   * StreamObserver.
   */
  public static final class PlayerToPlayerTravelerStub extends io.grpc.stub.AbstractAsyncStub<PlayerToPlayerTravelerStub> {
    private PlayerToPlayerTravelerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-method such as withDeadline needs a copy that has new
     * call options.
     */
    @java.lang.Override
    protected PlayerToPlayerTravelerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToPlayerTravelerStub(channel, callOptions);
    }

    public void teleport(Travelling.PlayerToPlayer.Request request,
        io.grpc.stub.StreamObserver<Travelling.PlayerToPlayer.Reply> responseObserver) {
      // Each invocation opens a new ClientCall with the stub's current options, so deadlines and
      // similar settings apply per call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTeleportMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * teleport blocks the calling thread until the reply arrives. A failed call surfaces as a
   * StatusRuntimeException.
   */
  public static final class PlayerToPlayerTravelerBlockingStub extends io.grpc.stub.AbstractBlockingStub<PlayerToPlayerTravelerBlockingStub> {
    private PlayerToPlayerTravelerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PlayerToPlayerTravelerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToPlayerTravelerBlockingStub(channel, callOptions);
    }

    public Travelling.PlayerToPlayer.Reply teleport(Travelling.PlayerToPlayer.Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTeleportMethod(), getCallOptions(), request);
    }
  }

  /**
   * teleport returns a ListenableFuture that completes with the reply or fails with the call's
   * status.
   */
  public static final class PlayerToPlayerTravelerFutureStub extends io.grpc.stub.AbstractFutureStub<PlayerToPlayerTravelerFutureStub> {
    private PlayerToPlayerTravelerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PlayerToPlayerTravelerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlayerToPlayerTravelerFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Travelling.PlayerToPlayer.Reply> teleport(
        Travelling.PlayerToPlayer.Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTeleportMethod(), getCallOptions()), request);
    }
  }

  /**
   * This id is the key the handlers switch on. Each method of the service would need a distinct
   * value.
   */
  private static final int METHODID_TELEPORT = 0;

  /**
   * Implements all four server handler interfaces so that one class can adapt any call kind.
   * bindService wires only the unary form here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final PlayerToPlayerTravelerImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(PlayerToPlayerTravelerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService builds this handler only with the teleport
      // request and reply types.
      switch (methodId) {
        case METHODID_TELEPORT:
          serviceImpl.teleport((Travelling.PlayerToPlayer.Request) request,
              (io.grpc.stub.StreamObserver<Travelling.PlayerToPlayer.Reply>) responseObserver);
          break;
        // Reached only if a handler is built with an id the switch does not list.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The service declares no streaming calls, so this path throws for every id.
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
   * Both supplier kinds share this base. It loads the Travelling file descriptor and looks up the
   * service inside it by name, which lets reflection tools inspect the schema.
   */
  private static abstract class PlayerToPlayerTravelerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PlayerToPlayerTravelerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return Travelling.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the proto file has no service with this name.
      return getFileDescriptor().findServiceByName("PlayerToPlayerTraveler");
    }
  }

  /**
   * Attached to the service descriptor. It adds no members and relies on the base lookups.
   */
  private static final class PlayerToPlayerTravelerFileDescriptorSupplier
      extends PlayerToPlayerTravelerBaseDescriptorSupplier {
    PlayerToPlayerTravelerFileDescriptorSupplier() {}
  }

  /**
   * Attached to the teleport method descriptor. It resolves the matching protobuf method through
   * the service descriptor.
   */
  private static final class PlayerToPlayerTravelerMethodDescriptorSupplier
      extends PlayerToPlayerTravelerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    PlayerToPlayerTravelerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for getServiceDescriptor, filled at most once under the class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as getTeleportMethod. It calls getTeleportMethod while
   * holding the class lock, which does not deadlock because Java monitors are reentrant for the
   * same thread.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (PlayerToPlayerTravelerGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PlayerToPlayerTravelerFileDescriptorSupplier())
              .addMethod(getTeleportMethod())
              .build();
        }
      }
    }
    return result;
  }
}
