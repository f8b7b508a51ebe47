package tr.com.renvolin.infumialib.platform.velocity;

/**
 * a class that represents an renvolin velocity.
 */
public final class Renvolin {

  /**
   * ctor.
   */
  private Renvolin() {
    // reflection reaching the private ctor still fails here, so no instance ever exists.
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }
}
