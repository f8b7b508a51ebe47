package tr.com.renvolin.infumialib.input.event;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.input.ChatSender;

/**
 * an interface for platform events.
 *
 * @param <P> the platform type
 */
public interface SenderEvent<P> {
  /**
   * returns the sender.
   *
   * @return the sender.
   */
  @NotNull ChatSender<P> sender();
}
