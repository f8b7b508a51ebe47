package tr.com.renvolin.infumialib.kubernetes;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * a class that holds the discovered services the proxy registered, by name.
 */
public final class ServerRegistry {

  @NotNull
  private static final Map<String, DiscoveredService> SERVICES = new ConcurrentHashMap<>();

  /**
   * ctor.
   */
  private ServerRegistry() {
    super();
  }

  /**
   * registers a service, replacing one of the same name.
   *
   * @param service the service to register.
   */
  public static void register(@NotNull final DiscoveredService service) {
    ServerRegistry.SERVICES.put(service.name(), service);
  }

  /**
   * unregisters a service; a newer service registered under the same name stays.
   *
   * @param service the service to unregister.
   */
  public static void unregister(@NotNull final DiscoveredService service) {
    ServerRegistry.SERVICES.remove(service.name(), service);
  }

  /**
   * the registered services.
   *
   * @return a copy of the registered services.
   */
  @NotNull
  public static Set<DiscoveredService> registeredServices() {
    return Set.copyOf(ServerRegistry.SERVICES.values());
  }

  /**
   * the registered services that players join first.
   *
   * @return a copy of the registered default services.
   */
  @NotNull
  public static Set<DiscoveredService> registeredDefaultServices() {
    return ServerRegistry.SERVICES.values().stream()
      .filter(DiscoveredService::isDefault)
      .collect(Collectors.toUnmodifiableSet());
  }
}
