package tr.com.renvolin.infumialib.platform.paper;

/**
 * the holder of {@link tr.com.renvolin.infumialib.platform.paper.api.Renvolin} under the plugin's package.
 */
public final class Renvolin extends tr.com.renvolin.infumialib.platform.paper.api.Renvolin {

  private Renvolin() {
  }
}
