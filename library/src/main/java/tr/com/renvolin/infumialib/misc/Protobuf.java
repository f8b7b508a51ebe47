package tr.com.renvolin.infumialib.misc;

import com.google.protobuf.GeneratedMessageV3;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.KubeServer;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.proto.NetworkPosition;
import tr.com.renvolin.infumialib.proto.Server;
import tr.com.renvolin.infumialib.proto.ServerMessage;

/**
 * a class that holds static method(s) for {@link ServerMessage}.
 */
public interface Protobuf {
  /**
   * creates a new server message.
   *
   * @param id the message id.
   * @param target the message target.
   * @param message the message data.
   *
   * @return a freshly created server message.
   */
  @NotNull
  static ServerMessage createServerMessage(
    @NotNull final String id,
    @NotNull final String target,
    @NotNull final GeneratedMessageV3 message
  ) {
    // The type is the payload's simple class name, so two message classes with the same simple
    // name in different packages produce the same type. The source is always this server's
    // identifier.
    return ServerMessage
      .newBuilder()
      .setId(id)
      .setType(message.getClass().getSimpleName())
      .setSource(Servers.instance().identifier())
      .setTarget(target)
      .setData(message.toByteString())
      .build();
  }

  /**
   * creates a new server message.
   *
   * @param target the message target.
   * @param message the message data.
   *
   * @return a freshly created server message.
   */
  @NotNull
  static ServerMessage createServerMessage(
    @NotNull final String target,
    @NotNull final GeneratedMessageV3 message
  ) {
    // A random UUID gives every call a fresh message id.
    return Protobuf.createServerMessage(UUID.randomUUID().toString(), target, message);
  }

  /**
   * converts kube server to server proto message.
   *
   * @param server the kube server.
   *
   * @return server proto message.
   */
  @NotNull
  static Server toProto(@NotNull final KubeServer server) {
    return Server.newBuilder()
      .setName(server.name())
      .setHost(server.host())
      .setPort(server.port())
      .setGroup(server.group())
      .setNamespace(server.namespace())
      .build();
  }

  /**
   * converts a proto server message to a kube server identifier.
   *
   * @param server the proto server message.
   *
   * @return kube server identifier.
   */
  @NotNull
  static String toServerIdentifier(@NotNull final Server server) {
    // Produces "name:group", e.g. name "lobby-1" in group "lobby" gives "lobby-1:lobby".
    return server.getName() + ":" + server.getGroup();
  }

  /**
   * converts a proto network position message to a kube server identifier.
   *
   * @param position the proto network position message.
   *
   * @return kube server identifier.
   */
  @NotNull
  static String toServerIdentifier(@NotNull final NetworkPosition position) {
    // Uses only the server part of the position.
    return Protobuf.toServerIdentifier(position.getServer());
  }
}
