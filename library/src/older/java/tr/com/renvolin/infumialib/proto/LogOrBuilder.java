package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Log and its builder. Each string field also has a ByteString getter for its
 * UTF-8 bytes. getTypeValue keeps the raw wire number even when getType cannot map it to a LogType
 * constant.
 */
public interface LogOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tr.com.renvolin.infumialib.proto.Log)
    MessageOrBuilder {

  /**
   * <code>string server = 1;</code>
   * @return The server.
   */
  String getServer();
  /**
   * <code>string server = 1;</code>
   * @return The bytes for server.
   */
  ByteString
      getServerBytes();

  /**
   * <code>string by = 2;</code>
   * @return The by.
   */
  String getBy();
  /**
   * <code>string by = 2;</code>
   * @return The bytes for by.
   */
  ByteString
      getByBytes();

  /**
   * <code>.tr.com.renvolin.infumialib.proto.LogType type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.tr.com.renvolin.infumialib.proto.LogType type = 3;</code>
   * @return The type.
   */
  LogType getType();

  /**
   * <code>string message = 4;</code>
   * @return The message.
   */
  String getMessage();
  /**
   * <code>string message = 4;</code>
   * @return The bytes for message.
   */
  ByteString
      getMessageBytes();

  /**
   * <code>int64 time = 5;</code>
   * @return The time.
   */
  long getTime();
}
