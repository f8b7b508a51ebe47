package tr.com.renvolin.infumialib.proto;

public final class Messaging {

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    final var descriptorData = new String[] {
      "\n\u000fmessaging.proto\u0012\u001ftr.com.infumia.infumialib.proto\u001a\u001bgoogle/protobuf/empty.proto\u001a\u0011definitions.proto2\\\n\u000bWarpService\u0012M\n\ncreateWarp\u0012%.tr.com.infumia.infumialib.proto.Warp\u001a\u0016.google.protobuf.Empty\"\u0000B,\n\u001ftr.com.infumia.infumialib.protoB\tMessagingb\u0006proto3",
    };
    Messaging.descriptor =
      com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          Definition.getDescriptor(),
        }
      );
    com.google.protobuf.EmptyProto.getDescriptor();
    Definition.getDescriptor();
  }

  private Messaging() {}

  public static void registerAllExtensions(
    final com.google.protobuf.ExtensionRegistryLite registry
  ) {}

  public static void registerAllExtensions(
    final com.google.protobuf.ExtensionRegistry registry
  ) {
    Messaging.registerAllExtensions(
      (com.google.protobuf.ExtensionRegistryLite) registry
    );
  }

  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return Messaging.descriptor;
  }
}
