package tr.com.renvolin.infumialib.module;

import com.google.inject.Inject;

import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

import tr.com.renvolin.terminable.TerminableConsumer;

/**
 * An addon that AddonModuleTest packs into a jar; it records what happens to it.
 */
public final class TestAddon extends Plugin {

  @Inject
  public TestAddon(final PluginWrapper wrapper, final TerminableConsumer consumer) {
    super(wrapper);
    AddonModuleTest.EVENTS.add(this.getClass().getClassLoader());
    consumer.bind(() -> AddonModuleTest.EVENTS.add("consumer closed"));
  }

  @Override
  public void start() {
    AddonModuleTest.EVENTS.add("started");
  }

  @Override
  public void stop() {
    AddonModuleTest.EVENTS.add("stopped");
  }
}
