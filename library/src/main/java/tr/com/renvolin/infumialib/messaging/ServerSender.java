package tr.com.renvolin.infumialib.messaging;

import org.jetbrains.annotations.NotNull;

/**
 * sends a user to another server of the network, the last step of a travel.
 */
@FunctionalInterface
public interface ServerSender {

  /**
   * sends the user to the given server.
   *
   * @param uniqueId the unique id of the user.
   * @param server the server to send to.
   */
  void send(@NotNull String uniqueId, @NotNull String server);
}
