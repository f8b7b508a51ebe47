/*
 * Runs the plugin's startup once its libraries are loaded: it registers metrics, loads the two
 * config files, then may check for updates and, when multi-server mode is on, sets up cluster
 * support. Configs load first because the later steps read the static config instances. In
 * multi-server mode one ServerTracker is shared by ProxySynchronizer and VelocityTracker. A
 * one-second task publishes this proxy's info, and a five-second task polls Kubernetes discovery
 * so VelocityDiscoveryWatcher can add or remove the backend servers that LoadBalancing picks from.
 */
package tr.com.renvolin.infumialib.platform.velocity;

import io.fabric8.kubernetes.client.DefaultKubernetesClient;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.kubernetes.DiscoveryScanner;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.kubernetes.KubernetesDiscoveryService;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.misc.GitHubUpdateChecker;
import tr.com.renvolin.infumialib.platform.velocity.files.VelocityConfig;
import tr.com.renvolin.infumialib.platform.velocity.multiserver.LoadBalancing;
import tr.com.renvolin.infumialib.platform.velocity.multiserver.ProxySynchronizer;
import tr.com.renvolin.infumialib.platform.velocity.multiserver.VelocityDiscoveryWatcher;
import tr.com.renvolin.infumialib.platform.velocity.multiserver.VelocityTracker;
import tr.com.renvolin.infumialib.tracker.PlayerTracker;
import tr.com.renvolin.infumialib.tracker.ServerTracker;

/**
 * utility class that helps plugin to initialize itself.
 */
final class Initializer {

  /**
   * ctor.
   */
  private Initializer() {
    super();
  }

  /**
   * initializes the plugin.
   *
   * @param plugin plugin instance.
   */
  static void init(@NotNull final RenvolinLib plugin) {
    plugin.metricsFactory().make(plugin, 11422);

    // both configs must load here because the steps below read RenvolinConfig.instance() and
    // VelocityConfig.instance(). Any failure is rethrown unchecked and aborts the initialize
    // handler.
    try {
      RenvolinConfig.init(plugin.dataDirectory());
      VelocityConfig.init(plugin.dataDirectory());
    } catch (final Exception e) {
      throw new RuntimeException(
        "Something went wrong when initiating configuration files",
        e
      );
    }

    checkForUpdates(plugin);
    startMultiServer(plugin);
  }

  /**
   * Returns early when the switch is off; otherwise orElseThrow makes a plugin description without
   * a version or name throw NoSuchElementException out of init.
   */
  private static void checkForUpdates(@NotNull final RenvolinLib plugin) {
    // the update switch is read from RenvolinConfig.
    if (!RenvolinConfig.instance().checkForUpdate()) {
      return;
    }
    final var server = plugin.server();
    final var description = plugin.container().getDescription();
    GitHubUpdateChecker.checkForUpdate(
      server.getConsoleCommandSource(),
      plugin.logger(),
      description.getVersion().orElseThrow(),
      description.getName().orElseThrow(),
      "Renvolin",
      "RenvolinLib"
    );
  }

  private static void startMultiServer(@NotNull final RenvolinLib plugin) {
    if (!VelocityConfig.instance().multiServer()) {
      return;
    }

    final var server = plugin.server();

    // Client and Redis setup run before any tracker, messenger or listener below is created.
    Kubernetes.initKubernetesClient();
    Kubernetes.initRedis(VelocityConfig.instance().redisPassword());

    final var serverTracker = ServerTracker.simple();
    // The synchronizer is registered twice: as a listener it rewrites the ping's online count, and
    // as a task it runs every second to publish this proxy's info.
    final var synchronizer = new ProxySynchronizer(server, serverTracker);
    server.getEventManager().register(plugin, synchronizer);
    server
      .getScheduler()
      .buildTask(plugin, synchronizer)
      .repeat(Duration.ofSeconds(1L))
      .schedule();
    final var playerTracker = PlayerTracker.simple(ProxyMessenger.get());
    // Gets the same serverTracker instance as the synchronizer, so both read one shared view of
    // tracked servers.
    server.getEventManager().register(
      plugin,
      new VelocityTracker(
        plugin,
        synchronizer,
        serverTracker,
        playerTracker
      )
    );
    // The scanner passes discovered services to the watcher, which registers them with the proxy
    // and ServerRegistry; LoadBalancing reads that registry.
    final var scanner = new DiscoveryScanner(
      new KubernetesDiscoveryService(new DefaultKubernetesClient()),
      new VelocityDiscoveryWatcher(server)
    );
    server.getEventManager().register(
      plugin,
      new LoadBalancing(server, plugin.logger())
    );
    server
      .getScheduler()
      .buildTask(plugin, scanner::scan)
      .repeat(Duration.ofSeconds(5L))
      .schedule();
  }
}
