package tr.com.renvolin.infumialib.input.event;

import org.jetbrains.annotations.NotNull;

/**
 * an interface for platform events.
 *
 * @param <P> the platform type
 */
public interface ChatEvent<P> extends SenderEvent<P> {
  /**
   * cancels the event if cancelable.
   */
  void cancel();

  /**
   * gets the message from the sender.
   *
   * @return the message.
   */
  @NotNull String getMessage();
}
