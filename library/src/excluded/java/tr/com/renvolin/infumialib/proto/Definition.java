package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public final class Definition {

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Server_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_RedisMessage_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_RedisMessage_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_UserMessage_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Earth_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Position_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_User_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_User_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Log_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_WarpId_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_WarpId_fieldAccessorTable;

  static final Descriptors.@NotNull Descriptor internal_static_tr_com_renvolin_infumialib_proto_Warp_descriptor;

  static final @NotNull GeneratedMessageV3.FieldAccessorTable internal_static_tr_com_renvolin_infumialib_proto_Warp_fieldAccessorTable;

  private static Descriptors.FileDescriptor descriptor;

  static {
    final var descriptorData = new String[]{"\n\u0011definitions.proto\u0012\u001ftr.com.infumia.infumialib.proto\"T\n\u0006Server\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004host\u0018\u0002 \u0001(\t\u0012\f\n\u0004port\u0018\u0003 \u0001(\u0011\u0012\r\n\u0005group\u0018\u0004 \u0001(\t\u0012\u0011\n\tnamespace\u0018\u0005 \u0001(\t\"W\n\rServerMessage\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\f\n\u0004type\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006source\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006target\u0018\u0004 \u0001(\t\u0012\f\n\u0004data\u0018\u0005 \u0001(\f\".\n\fRedisMessage\u0012\r\n\u0005topic\u0018\u0001 \u0001(\f\u0012\u000f\n\u0007message\u0018\u0002 \u0001(\f\"\u00ca\u0001\n\u000bUserMessage\u0012<\n\u0006source\u0018\u0001 \u0001(\u000b2,.tr.com.infumia.infumialib.proto.NetworkUser\u0012<\n\u0006target\u0018\u0002 \u0001(\u000b2,.tr.com.infumia.infumialib.proto.NetworkUser\u0012?\n\u0007message\u0018\u0003 \u0001(\u000b2..tr.com.infumia.infumialib.proto.ServerMessage\"\u00a6\u0001\n\nServerInfo\u00127\n\u0006server\u0018\u0001 \u0001(\u000b2'.tr.com.infumia.infumialib.proto.Server\u0012\u0013\n\u000bdescription\u0018\u0002 \u0001(\t\u0012\u0014\n\fplayer_count\u0018\u0003 \u0001(\u0011\u0012\u000b\n\u0003tps\u0018\u0004 \u0001(\u0001\u0012\u0013\n\u000bms_per_tick\u0018\u0005 \u0001(\u0001\u0012\u0012\n\nstart_time\u0018\u0006 \u0001(\u0012\"!\n\u0005Earth\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\"~\n\bPosition\u00125\n\u0005earth\u0018\u0001 \u0001(\u000b2&.tr.com.infumia.infumialib.proto.Earth\u0012\t\n\u0001x\u0018\u0002 \u0001(\u0001\u0012\t\n\u0001y\u0018\u0003 \u0001(\u0001\u0012\t\n\u0001z\u0018\u0004 \u0001(\u0001\u0012\u000b\n\u0003yaw\u0018\u0005 \u0001(\u0002\u0012\r\n\u0005pitch\u0018\u0006 \u0001(\u0002\" \n\u0004User\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\"\u0087\u0001\n\u000fNetworkPosition\u00127\n\u0006server\u0018\u0001 \u0001(\u000b2'.tr.com.infumia.infumialib.proto.Server\u0012;\n\bposition\u0018\u0002 \u0001(\u000b2).tr.com.infumia.infumialib.proto.Position\"\u0090\u0001\n\u0015PositionalNetworkUser\u00123\n\u0004user\u0018\u0001 \u0001(\u000b2%.tr.com.infumia.infumialib.proto.User\u0012B\n\bposition\u0018\u0002 \u0001(\u000b20.tr.com.infumia.infumialib.proto.NetworkPosition\"{\n\u000bNetworkUser\u00123\n\u0004user\u0018\u0001 \u0001(\u000b2%.tr.com.infumia.infumialib.proto.User\u00127\n\u0006server\u0018\u0002 \u0001(\u000b2'.tr.com.infumia.infumialib.proto.Server\"\u00a1\u0001\n\u0003Log\u00127\n\u0006server\u0018\u0001 \u0001(\u000b2'.tr.com.infumia.infumialib.proto.Server\u0012\n\n\u0002by\u0018\u0002 \u0001(\t\u00126\n\u0004type\u0018\u0003 \u0001(\u000e2(.tr.com.infumia.infumialib.proto.LogType\u0012\u000f\n\u0007message\u0018\u0004 \u0001(\t\u0012\f\n\u0004time\u0018\u0005 \u0001(\u0012\"%\n\u0006WarpId\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005group\u0018\u0002 \u0001(\t\"\u008b\u0001\n\u0004Warp\u00123\n\u0002id\u0018\u0001 \u0001(\u000b2'.tr.com.infumia.infumialib.proto.WarpId\u0012\u0011\n\tcreatedBy\u0018\u0002 \u0001(\t\u0012;\n\bposition\u0018\u0003 \u0001(\u000b2).tr.com.infumia.infumialib.proto.Position*6\n\u0007LogType\u0012\u000f\n\u000bPLAYER_JOIN\u0010\0\u0012\u000f\n\u000bPLAYER_CHAT\u0010\u0001\u0012\t\n\u0005ERROR\u0010\u0002*\u0013\n\u0004Rank\u0012\u000b\n\u0007DEFAULT\u0010\0*\u0018\n\tErrorCode\u0012\u000b\n\u0007UNKNOWN\u0010\0B1\n\u001ftr.com.infumia.infumialib.protoB\nDefinitionH\u0003P\u0001b\u0006proto3"};
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
    internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_tr_com_renvolin_infumialib_proto_Server_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_Server_descriptor, new @NonNls String[]{"Name", "Host", "Port", "Group", "Namespace"});
    internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_ServerMessage_descriptor, new @NonNls String[]{"Id", "Type", "Source", "Target", "Data"});
    internal_static_tr_com_renvolin_infumialib_proto_RedisMessage_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_tr_com_renvolin_infumialib_proto_RedisMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_RedisMessage_descriptor, new @NonNls String[]{"Topic", "Message"});
    internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_tr_com_renvolin_infumialib_proto_UserMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_UserMessage_descriptor, new @NonNls String[]{"Source", "Target", "Message"});
    internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor, new @NonNls String[]{"Server", "Description", "PlayerCount", "Tps", "MsPerTick", "StartTime"});
    internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_tr_com_renvolin_infumialib_proto_Earth_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_Earth_descriptor, new @NonNls String[]{"Id", "Name"});
    internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_tr_com_renvolin_infumialib_proto_Position_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_Position_descriptor, new @NonNls String[]{"Earth", "X", "Y", "Z", "Yaw", "Pitch"});
    internal_static_tr_com_renvolin_infumialib_proto_User_descriptor = getDescriptor().getMessageTypes().get(7);
    internal_static_tr_com_renvolin_infumialib_proto_User_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_User_descriptor, new @NonNls String[]{"Id", "Name"});
    internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_NetworkPosition_descriptor, new @NonNls String[]{"Server", "Position"});
    internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_PositionalNetworkUser_descriptor, new @NonNls String[]{"User", "Position"});
    internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor = getDescriptor().getMessageTypes().get(10);
    internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_NetworkUser_descriptor, new @NonNls String[]{"User", "Server"});
    internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor = getDescriptor().getMessageTypes().get(11);
    internal_static_tr_com_renvolin_infumialib_proto_Log_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_Log_descriptor, new @NonNls String[]{"Server", "By", "Type", "Message", "Time"});
    internal_static_tr_com_renvolin_infumialib_proto_WarpId_descriptor = getDescriptor().getMessageTypes().get(12);
    internal_static_tr_com_renvolin_infumialib_proto_WarpId_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_WarpId_descriptor, new @NonNls String[]{"Name", "Group"});
    internal_static_tr_com_renvolin_infumialib_proto_Warp_descriptor = getDescriptor().getMessageTypes().get(13);
    internal_static_tr_com_renvolin_infumialib_proto_Warp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tr_com_renvolin_infumialib_proto_Warp_descriptor, new @NonNls String[]{"Id", "CreatedBy", "Position"});
  }

  private Definition() {
  }

  public static void registerAllExtensions(@NotNull final ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(@NotNull final ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.@NotNull FileDescriptor getDescriptor() {
    return descriptor;
  }

}
