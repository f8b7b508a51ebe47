/*
 * Holds the protobuf descriptor for a schema of four message types and three services, built once
 * in the static initializer from serialized descriptor data plus the descriptors of two imported
 * files. After the file descriptor is built, each message's descriptor is taken from it by
 * position and paired with a field accessor table, which the message classes use for reflection.
 * Both extension-registration methods leave the registry unchanged.
 */
package tr.com.renvolin.infumialib.proto;

public final class Messaging {
  /**
   * The private constructor means the class is never instantiated; all of its state is static.
   */
  private Messaging() {}
  /**
   * The body is empty, so calling this at any point changes nothing in the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so this overload just forwards through the
   * cast and also adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a descriptor and an accessor table; these package-private fields are
   * assigned once, in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tr_com_renvolin_infumialib_proto_Heartbeat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tr_com_renvolin_infumialib_proto_Heartbeat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tr_com_renvolin_infumialib_proto_WarpCreated_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tr_com_renvolin_infumialib_proto_WarpCreated_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tr_com_renvolin_infumialib_proto_WarpDeleted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tr_com_renvolin_infumialib_proto_WarpDeleted_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tr_com_renvolin_infumialib_proto_TeleportRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tr_com_renvolin_infumialib_proto_TeleportRequest_fieldAccessorTable;

  /**
   * The first call triggers class initialization, so the descriptor is built before it is returned
   * in normal use.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The file's descriptor is serialized in protobuf wire format and split across string
    // literals, with each char standing for one byte.
    String[] descriptorData = {
      "\n\017messaging.proto\022\037tr.com.renvolin.renvolin" +
      "lib.proto\032\033google/protobuf/empty.proto\032\021" +
      "definitions.proto\"F\n\tHeartbeat\0229\n\004info\030\001" +
      " \001(\0132+.tr.com.renvolin.infumialib.proto.S" +
      "erverInfo\"B\n\013WarpCreated\0223\n\004warp\030\001 \001(\0132" +
      "%.tr.com.renvolin.infumialib.proto.Warp\"B" +
      "\n\013WarpDeleted\0223\n\004warp\030\001 \001(\0132%.tr.com.in" +
      "fumia.infumialib.proto.Warp\"\212\001\n\017Telepor" +
      "tRequest\0223\n\004user\030\001 \001(\0132%.tr.com.renvolin." +
      "infumialib.proto.User\022B\n\010position\030\002 \001(\013" +
      "20.tr.com.renvolin.infumialib.proto.Netwo" +
      "rkPosition2\301\002\n\013WarpService\022G\n\006create\022%.t" +
      "r.com.renvolin.infumialib.proto.Warp\032\026.go" +
      "ogle.protobuf.Empty\022G\n\006delete\022%.tr.com.i" +
      "nfumia.infumialib.proto.Warp\032\026.google.pr" +
      "otobuf.Empty\022I\n\006getAll\022\026.google.protobuf" +
      ".Empty\032%.tr.com.renvolin.infumialib.proto" +
      ".Warp0\001\022U\n\003get\022\'.tr.com.renvolin.infumial" +
      "ib.proto.WarpId\032%.tr.com.renvolin.renvolin" +
      "lib.proto.Warp2e\n\rPortalService\022T\n\010tele" +
      "port\0220.tr.com.renvolin.infumialib.proto.T" +
      "eleportRequest\032\026.google.protobuf.Empty2`" +
      "\n\014RedisService\022P\n\007publish\022-.tr.com.infum" +
      "ia.infumialib.proto.RedisMessage\032\026.googl" +
      "e.protobuf.EmptyB0\n\037tr.com.renvolin.infum" +
      "ialib.protoB\tMessagingH\003P\001b\006proto3"
    };
    // The descriptor is parsed and type references are resolved against the two dependency
    // descriptors; a reference that cannot be resolved throws here, which makes class
    // initialization fail.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          tr.com.renvolin.infumialib.proto.Definition.getDescriptor(),
        });
    // Message types are fetched by their position in the serialized data, so indexes 0 to 3 must
    // follow that order; reordering the messages without changing these indexes would bind the
    // wrong descriptor to each field.
    internal_static_tr_com_renvolin_infumialib_proto_Heartbeat_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Field names are given in CamelCase and used to look up the matching accessor methods by
    // reflection; Heartbeat has the single field Info.
    internal_static_tr_com_renvolin_infumialib_proto_Heartbeat_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tr_com_renvolin_infumialib_proto_Heartbeat_descriptor,
        new String[] { "Info", });
    internal_static_tr_com_renvolin_infumialib_proto_WarpCreated_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tr_com_renvolin_infumialib_proto_WarpCreated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tr_com_renvolin_infumialib_proto_WarpCreated_descriptor,
        new String[] { "Warp", });
    internal_static_tr_com_renvolin_infumialib_proto_WarpDeleted_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tr_com_renvolin_infumialib_proto_WarpDeleted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tr_com_renvolin_infumialib_proto_WarpDeleted_descriptor,
        new String[] { "Warp", });
    internal_static_tr_com_renvolin_infumialib_proto_TeleportRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // The names are listed in the descriptor's field order, so User maps to field 1 and Position
    // to field 2.
    internal_static_tr_com_renvolin_infumialib_proto_TeleportRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tr_com_renvolin_infumialib_proto_TeleportRequest_descriptor,
        new String[] { "User", "Position", });
    // These calls repeat the dependency lookups already done above, and their results are
    // discarded.
    com.google.protobuf.EmptyProto.getDescriptor();
    tr.com.renvolin.infumialib.proto.Definition.getDescriptor();
  }


  // @@protoc_insertion_point(outer_class_scope)
}
