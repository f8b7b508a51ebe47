package tr.com.renvolin.infumialib.messengers;

import org.jetbrains.annotations.NotNull;

/**
 * represents a messenger for proxies.
 */
public final class ProxyMessenger extends Messenger.Base {

  /**
   * the instance of the messenger.
   */
  @NotNull
  private static final ProxyMessenger INSTANCE = new ProxyMessenger();

  /**
   * ctor.
   */
  private ProxyMessenger() {
    // bound to the "proxy" channel; the single instance is built when the class loads, opening its
    // Redis connection then.
    super("proxy");
  }

  /**
   * gets the instance of the messenger.
   *
   * @return the instance of the messenger.
   */
  @NotNull
  public static ProxyMessenger get() {
    return ProxyMessenger.INSTANCE;
  }
}
