/*
 * Builds the protobuf schema for the Log message and exposes it as static reflection data. The
 * static initializer parses the embedded serialized descriptor, takes its first message type and
 * builds that message's field accessor table from five camel-case names.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Logging {

  private Logging() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Casting selects the ExtensionRegistryLite overload, whose body is empty; without the cast,
    // this call would recurse into itself.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }


  static final Descriptors.Descriptor internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Log_fieldAccessorTable;

  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor
      descriptor;

  static {
    final var descriptorData = new String[] {
        "\n\tlog.proto\022\037tr.com.renvolin.infumialib.pr" +
            "oto\"x\n\003Log\022\016\n\006server\030\001 \001(\t\022\n\n\002by\030\002 \001(\t\0226\n" +
            "\004type\030\003 \001(\0162(.tr.com.renvolin.infumialib" +
            ".proto.LogType\022\017\n\007message\030\004 \001(\t\022\014\n\004time\030" +
            "\005 \001(\003*Q\n\007LogType\022\030\n\024LOG_TYPE_PLAYER_JOIN" +
            "\020\000\022\030\n\024LOG_TYPE_PLAYER_CHAT\020\001\022\022\n\016LOG_TYPE" +
            "_ERROR\020\002B,\n\037tr.com.renvolin.infumialib.pr" +
            "otoB\007LoggingP\001b\006proto3"
    };
    // No dependency files are supplied. Invalid data throws IllegalArgumentException, which
    // surfaces as ExceptionInInitializerError when the class loads. This must precede the lookup
    // below, which reads the result through getDescriptor.
    descriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            });
    internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor = getDescriptor()
      .getMessageTypes    ().get(0);
    // The five names line up with the message's fields in order; accessors such as getTime are
    // looked up only when ensureFieldAccessorsInitialized runs.
    internal_static_tr_com_renvolin_infumialib_proto_Log_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable    (
      internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor,new
          String[] {"Server","By","Type","Message","Time",});
  }
}
