package tr.com.renvolin.infumialib.pf4j;

import com.google.inject.Injector;

import java.lang.reflect.Modifier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.pf4j.Plugin;
import org.pf4j.PluginFactory;
import org.pf4j.PluginWrapper;

/**
 * Creates plugin instances through Guice rather than through a no-arg constructor, so plugin
 * classes can take injected dependencies.
 */
public final class RenvolinPluginFactory implements PluginFactory {

  /**
   * the logger instance.
   */
  private static final Logger log = LogManager.getLogger(RenvolinPluginFactory.class);

  /**
   * the injector instance.
   */
  @NotNull
  private final Injector injector;

  @Override
  public @Nullable Plugin create(final PluginWrapper pluginWrapper) {
    final String className = pluginWrapper.getDescriptor().getPluginClass();
    log.debug("Create instance for plugin '{}'", className);

    final Class<? extends Plugin> pluginClass;
    try {
      // The cast is unchecked; the check below rejects classes that are not Plugin subtypes.
      pluginClass = ((Class<? extends Plugin>) pluginWrapper.getPluginClassLoader().loadClass(className));
    } catch (final ClassNotFoundException e) {
      log.error(e.getMessage(), e);
      return null;
    }
    // once we have the class, we can do some checks on it to ensure
    // that it is a valid implementation of a plugin.
    final int modifiers = pluginClass.getModifiers();
    // Abstract classes, interfaces and non-Plugin classes cannot be instantiated as plugins, so
    // null is returned for them.
    if (Modifier.isAbstract(modifiers) || Modifier.isInterface(modifiers) || !(Plugin.class.isAssignableFrom(pluginClass))) {
      log.error("The plugin class '{}' is not valid", className);
      return null;
    }
    // create the plugin instance
    try {
      // Each plugin gets its own child injector binding its own PluginWrapper, while still seeing
      // the parent bindings such as TerminableConsumer.
      return this.injector.createChildInjector(binder -> binder.bind(PluginWrapper.class).toInstance(pluginWrapper)).getInstance(pluginClass);
    } catch (final Exception e) {
      // Any construction or injection failure is logged, and null is returned instead of throwing.
      log.error(e.getMessage(), e);
    }
    return null;
  }

  /**
   * ctor.
   *
   * @param injector the injector instance.
   */
  public RenvolinPluginFactory(@NotNull final Injector injector) {
    // Fails fast here rather than later, at the first plugin creation.
    if (injector == null) {
      throw new NullPointerException("injector is marked non-null but is null");
    }
    this.injector = injector;
  }
}
