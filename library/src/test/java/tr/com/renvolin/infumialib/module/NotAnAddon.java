package tr.com.renvolin.infumialib.module;

/**
 * A class that AddonModuleTest names as a plugin class although it is no plugin.
 */
public final class NotAnAddon {

  public NotAnAddon() {
    AddonModuleTest.EVENTS.add("invalid created");
  }
}
