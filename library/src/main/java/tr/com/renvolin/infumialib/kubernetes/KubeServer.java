package tr.com.renvolin.infumialib.kubernetes;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.misc.Protobuf;

/**
 * a class that represents a server of the network, running in a Kubernetes pod.
 *
 * @param name the pod name.
 * @param group the server group.
 * @param host the pod address.
 * @param port the server port.
 * @param namespace the pod namespace.
 * @param isActive true if the pod is running.
 * @param isLocked true if the server takes no players sent to its group.
 */
public record KubeServer(
  @NotNull String name,
  @NotNull String group,
  @NotNull String host,
  int port,
  @NotNull String namespace,
  boolean isActive,
  boolean isLocked
) {

  /**
   * gives the identifier of the server.
   *
   * @return the server identifier.
   */
  @NotNull
  public String identifier() {
    return Protobuf.toServerIdentifier(Protobuf.toProto(this));
  }
}
