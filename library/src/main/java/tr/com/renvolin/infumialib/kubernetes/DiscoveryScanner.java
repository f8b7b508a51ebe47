package tr.com.renvolin.infumialib.kubernetes;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * a class that compares what a discovery service finds on each scan with what it found on the
 * last one, and tells a watcher the difference.
 */
public final class DiscoveryScanner {

  @NotNull
  private final DiscoveryService service;

  @NotNull
  private final DiscoveryWatcher watcher;

  /**
   * the services found by the last scan.
   */
  @NotNull
  private final Set<DiscoveredService> known = new HashSet<>();

  /**
   * ctor.
   *
   * @param service the service that finds the services.
   * @param watcher the watcher to tell.
   */
  public DiscoveryScanner(@NotNull final DiscoveryService service, @NotNull final DiscoveryWatcher watcher) {
    this.service = service;
    this.watcher = watcher;
  }

  /**
   * scans once: the watcher hears of the services that vanished since the last scan, then of
   * those that appeared. A service whose address changed vanishes and appears again.
   */
  public synchronized void scan() {
    final Set<DiscoveredService> found = this.service.get();
    final var vanished = new HashSet<>(this.known);
    vanished.removeAll(found);
    final var appeared = new HashSet<>(found);
    appeared.removeAll(this.known);
    vanished.forEach(it -> {
      this.known.remove(it);
      this.watcher.onDelete(it);
    });
    appeared.forEach(it -> {
      this.known.add(it);
      this.watcher.onCreate(it);
    });
  }
}
