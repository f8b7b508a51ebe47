package stubs.paper;

import com.google.inject.Inject;

import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

/**
 * an addon that tells when it starts and stops; PaperHostTest puts it in a jar in the addons folder.
 */
public final class TestAddon extends Plugin {

  @Inject
  public TestAddon(final PluginWrapper wrapper) {
    super(wrapper);
  }

  @Override
  public void start() {
    System.out.println("test addon started");
  }

  @Override
  public void stop() {
    System.out.println("test addon stopped");
  }
}
