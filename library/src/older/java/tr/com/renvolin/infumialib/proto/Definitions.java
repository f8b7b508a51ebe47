/*
 * Builds and exposes the protobuf schema for eleven message types, UserMessage through
 * NetworkUser, as static reflection data. The static initializer first parses the embedded
 * serialized descriptor, then fetches each message descriptor by index and pairs it with a field
 * accessor table built from that message's camel-case field names. getDescriptor returns the
 * parsed file descriptor, and the package-private fields let other classes in the package reach
 * the per-message data.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static members and cannot be instantiated from outside.
 */
public final class Definitions {

  private Definitions() {
  }

  /**
   * The body is empty, so any registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast makes overload resolution pick the ExtensionRegistryLite version; without it, this
    // call would select this same method and recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }


  /**
   * Every descriptor and table field below is static final and gets its single value in the static
   * initializer, in the order it is fetched there.
   */
  static final Descriptors.Descriptor
      internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_UserMessage_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Server_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Earth_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Position_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_OfflineUser_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_OfflineUser_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_NamedPosition_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_NamedPosition_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_fieldAccessorTable;
  static final
  Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_fieldAccessorTable;

  /**
   * Callers outside the class always get the built descriptor, because the static initializer
   * finishes before their call runs; the calls made inside the static block come after the parse
   * step has assigned it.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  /**
   * Stays null until the static initializer assigns it.
   */
  private static Descriptors.FileDescriptor
      descriptor;

  static {
    // A single array element holding the serialized file descriptor as octal-escaped bytes; any
    // change to these bytes changes the parsed schema and so the message positions the lookups
    // below rely on.
    final var descriptorData = new String[] {
        "\n\021definitions.proto\022\037tr.com.renvolin.infu" +
            "mialib.proto\"\312\001\n\013UserMessage\022<\n\006source\030\001" +
            " \001(\0132,.tr.com.renvolin.infumialib.proto.N" +
            "etworkUser\022<\n\006target\030\002 \001(\0132,.tr.com.inf" +
            "umia.infumialib.proto.NetworkUser\022?\n\007mes" +
            "sage\030\003 \001(\0132..tr.com.renvolin.infumialib.p" +
            "roto.ServerMessage\"\235\001\n\rServerMessage\022\014\n\004" +
            "type\030\001 \001(\t\0227\n\006source\030\002 \001(\0132\'.tr.com.inf" +
            "umia.infumialib.proto.Server\0227\n\006target\030\003" +
            " \001(\0132\'.tr.com.renvolin.infumialib.proto.S" +
            "erver\022\014\n\004data\030\004 \001(\f\"1\n\006Server\022\n\n\002id\030\001 \001(" +
            "\t\022\014\n\004name\030\002 \001(\t\022\r\n\005group\030\003 \001(\t\"\305\001\n\nServer" +
            "Info\0227\n\006server\030\001 \001(\0132\'.tr.com.renvolin.in" +
            "fumialib.proto.Server\022\023\n\013description\030\002 \001" +
            "(\t\022\017\n\007address\030\003 \001(\t\022\014\n\004port\030\004 \001(\005\022\024\n\014pla" +
            "yer_count\030\005 \001(\005\022\013\n\003tps\030\006 \001(\001\022\023\n\013ms_per_t" +
            "ick\030\007 \001(\001\022\022\n\nstart_time\030\010 \001(\003\"!\n\005Earth\022\n\n" +
            "\002id\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\"~\n\010Position\0225\n\005e" +
            "arth\030\001 \001(\0132&.tr.com.renvolin.infumialib.p" +
            "roto.Earth\022\t\n\001x\030\002 \001(\001\022\t\n\001y\030\003 \001(\001\022\t\n\001z\030\004 " +
            "\001(\001\022\013\n\003yaw\030\005 \001(\002\022\r\n\005pitch\030\006 \001(\002\"\'\n\013Offl" +
            "ineUser\022\n\n\002id\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\"f\n\rName" +
            "dPosition\022\n\n\002id\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022;\n\010p" +
            "osition\030\003 \001(\0132).tr.com.renvolin.infumialib" +
            ".proto.Position\"\207\001\n\017NetworkPosition\0227\n\006s" +
            "erver\030\001 \001(\0132\'.tr.com.renvolin.infumialib." +
            "proto.Server\022;\n\010position\030\002 \001(\0132).tr.com." +
            "renvolin.infumialib.proto.Position\"\227\001\n\025Po" +
            "sitionalNetworkUser\022:\n\004user\030\001 \001(\0132,.tr.c" +
            "om.renvolin.infumialib.proto.OfflineUser\022" +
            "B\n\010position\030\002 \001(\01320.tr.com.renvolin.infum" +
            "ialib.proto.NetworkPosition\"\202\001\n\013NetworkU" +
            "ser\022:\n\004user\030\001 \001(\0132,.tr.com.renvolin.infum" +
            "ialib.proto.OfflineUser\0227\n\006server\030\002 \001(\0132\'" +
            ".tr.com.renvolin.infumialib.proto.ServerB" +
            "0\n\037tr.com.renvolin.infumialib.protoB\013Defi" +
            "nitionsP\001b\006proto3"
    };
    // Parses the embedded data with no dependency files supplied. Data that fails validation makes
    // this throw IllegalArgumentException, which surfaces as ExceptionInInitializerError on first
    // use of the class. It must run before the lookups below, since getDescriptor would otherwise
    // return null and each lookup would throw NullPointerException.
    descriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            });
    // getMessageTypes lists top-level messages in declaration order, so each lookup assumes a
    // fixed position; index 0 here must be the first declared message.
    internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor =
      getDescriptor    ().getMessageTypes().get(0);
    // The names give one camel-case entry per field, in field order; three names means the
    // descriptor must hold three fields. The getter and setter lookup is deferred until
    // ensureFieldAccessorsInitialized is called with the message and builder classes.
    internal_static_tr_com_renvolin_infumialib_proto_UserMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor,
          new String[] {"Source","Target","Message",});
    internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor =
      getDescriptor    ().getMessageTypes().get(1);
    // With four names, the later lookup looks for accessors such as getType and getData on the
    // message class, prefixing each name with get.
    internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor,
          new String[] {"Type","Source","Target","Data",});
    internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor = getDescriptor()
      .getMessageTypes    ().get(2);
    internal_static_tr_com_renvolin_infumialib_proto_Server_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor,new
          String[] {"Id","Name","Group",});
    // Index 3 is the fourth declared message.
    internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor =
      getDescriptor    ().getMessageTypes().get(3);
    // Eight names, the longest table here; multi-word entries such as PlayerCount and MsPerTick
    // are already camel case and become accessor names like getPlayerCount.
    internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor,
          new String[] {"Server","Description","Address","Port","PlayerCount","Tps","MsPerTick","StartTime",});
    internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor = getDescriptor()
      .getMessageTypes    ().get(4);
    internal_static_tr_com_renvolin_infumialib_proto_Earth_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor,new
          String[] {"Id","Name",});
    internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor = getDescriptor()
      .getMessageTypes    ().get(5);
    // Six names, so this message has six fields: Earth first, then the five numeric ones.
    internal_static_tr_com_renvolin_infumialib_proto_Position_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor,new
          String[] {"Earth","X","Y","Z","Yaw","Pitch",});
    internal_static_tr_com_renvolin_infumialib_proto_OfflineUser_descriptor =
      getDescriptor    ().getMessageTypes().get(6);
    internal_static_tr_com_renvolin_infumialib_proto_OfflineUser_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_OfflineUser_descriptor,new
          String[] {"Id","Name",});
    // Index 7 is the eighth declared message.
    internal_static_tr_com_renvolin_infumialib_proto_NamedPosition_descriptor =
      getDescriptor    ().getMessageTypes().get(7);
    // Position here matches the accessor name getPosition, the same one the NetworkPosition table
    // below uses for its own field.
    internal_static_tr_com_renvolin_infumialib_proto_NamedPosition_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_NamedPosition_descriptor,
          new String[] {"Id","Name","Position",});
    internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor =
      getDescriptor    ().getMessageTypes().get(8);
    internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor,
          new String[] {"Server","Position",});
    internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor =
      getDescriptor    ().getMessageTypes().get(9);
    // User and Position name two fields, so the descriptor at index 9 must hold exactly two.
    internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor,
          new String[] {"User","Position",});
    // Index 10 is the last lookup; an index past the number of declared messages would throw
    // IndexOutOfBoundsException while the class loads.
    internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor = getDescriptor()
      .getMessageTypes    ().get(10);
    internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor,new
          String[] {"User","Server",});
  }
}
