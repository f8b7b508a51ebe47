package tr.com.renvolin.infumialib.platform.velocity;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import org.bstats.velocity.Metrics;
import org.slf4j.Logger;

import tr.com.renvolin.infumialib.slimjar.app.builder.ApplicationBuilder;
import tr.com.renvolin.infumialib.slimjar.logging.ProcessLogger;

/**
 * a class that represents Renvolin Library plugin for velocity platform.
 */
public final class RenvolinLib {

  /**
   * the name given here must match the plugin id, because the proxy binds the plugin container
   * under that id.
   */
  @Inject
  @Named("infumialibraryplugin")
  private PluginContainer container;

  @Inject
  @DataDirectory
  private Path dataDirectory;

  @Inject
  private Logger logger;

  @Inject
  private Metrics.Factory metricsFactory;

  @Inject
  private ProxyServer server;

  /**
   * when proxy initialized;
   *
   * @param event initialize event.
   */
  @Subscribe
  public void onProxyInitialization(final ProxyInitializeEvent event) {
    // runs first so the downloaded libraries are in place before Initializer touches classes that
    // depend on them; when they failed to load, Initializer does not run.
    if (this.loadDependencies()) {
      Initializer.init(this);
    }
  }

  private boolean loadDependencies() {
    this.logger.info("Loading dependencies, this might take a while...");
    try {
      ApplicationBuilder
        .appending("RenvolinLibrary")
        .logger(new ProcessLogger() {
          @Override
          public void debug(final String message, final Object... args) {
            // messages use MessageFormat placeholders such as {0}, not SLF4J's {}. They are
            // formatted here, so the logger receives a finished string.
            RenvolinLib.this.logger.debug(MessageFormat.format(message, args));
          }

          @Override
          public void log(final String message, final Object... args) {
            RenvolinLib.this.logger.info(MessageFormat.format(message, args));
          }
        })
        .downloadDirectoryPath(this.dataDirectory.resolve("libs"))
        .build();
      return true;
    } catch (final IOException | ReflectiveOperationException | URISyntaxException | NoSuchAlgorithmException e) {
      // the header is the class name plus version. With no version it reads "RenvolinLib-v".
      this.logger.error(String.format(
        "%s-v%s",
        this.getClass().getSimpleName(),
        this.container.getDescription().getVersion().orElse("")
      ), e);
      this.logger.error("Renvolin Library failed to load its dependencies correctly!");
      this.logger.error("This error should be reported at https://issues.example/library/issues");
      // if the dependency load fails, the whole proxy is shut down, not just this plugin.
      this.server.shutdown();
      return false;
    }
  }

  /**
   * getter for container.
   *
   * @return container.
   */
  public PluginContainer container() {
    return this.container;
  }

  /**
   * getter for data directory.
   *
   * @return data directory.
   */
  public Path dataDirectory() {
    return this.dataDirectory;
  }

  /**
   * getter for logger.
   *
   * @return logger.
   */
  public Logger logger() {
    return this.logger;
  }

  /**
   * getter for metrics factory.
   *
   * @return metrics factory.
   */
  public Metrics.Factory metricsFactory() {
    return this.metricsFactory;
  }

  /**
   * getter for proxy server.
   *
   * @return proxy server.
   */
  public ProxyServer server() {
    return this.server;
  }
}
