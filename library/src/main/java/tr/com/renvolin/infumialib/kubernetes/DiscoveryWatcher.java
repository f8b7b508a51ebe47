package tr.com.renvolin.infumialib.kubernetes;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that is told about the services that a {@link DiscoveryScanner} sees appear or
 * vanish.
 */
public interface DiscoveryWatcher {

  /**
   * called when a service appears.
   *
   * @param service the service that appeared.
   */
  void onCreate(@NotNull DiscoveredService service);

  /**
   * called when a service vanishes.
   *
   * @param service the service that vanished.
   */
  void onDelete(@NotNull DiscoveredService service);
}
