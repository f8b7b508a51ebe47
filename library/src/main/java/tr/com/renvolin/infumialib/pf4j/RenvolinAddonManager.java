package tr.com.renvolin.infumialib.pf4j;

import com.google.inject.Injector;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.pf4j.JarPluginManager;
import org.pf4j.PluginFactory;

/**
 * an implementation of {@link JarPluginManager}.
 */
public final class RenvolinAddonManager extends JarPluginManager {

  /**
   * the injector instance.
   */
  @NotNull
  private final Injector injector;

  /**
   * ctor.
   *
   * @param injector the injector instance.
   * @param pluginsRoots the plugins roots.
   */
  public RenvolinAddonManager(@NotNull final Injector injector, final Path... pluginsRoots) {
    // The superclass constructor calls initialize(), which is a no-op here because the injector is
    // not yet assigned.
    super(pluginsRoots);
    this.injector = injector;
    // Real initialization runs only now, so createPluginFactory sees a non-null injector.
    super.initialize();
  }

  @Override
  protected PluginFactory createPluginFactory() {
    return new RenvolinPluginFactory(this.injector);
  }

  // initialization is deferred to the constructor, after the injector is set
  @Override
  protected void initialize() {}
}
