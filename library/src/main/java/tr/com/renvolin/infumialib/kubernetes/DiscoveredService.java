/*
 * Backend entry: name, host, port and default flag.
 */
package tr.com.renvolin.infumialib.kubernetes;

import org.jetbrains.annotations.NotNull;

public record DiscoveredService(
  @NotNull String name,
  @NotNull String host,
  int port,
  boolean isDefault
) {
  public DiscoveredService {
    // An empty name becomes host:port, e.g. "lobby:25565".
    name = name.isEmpty() ? "%s:%d".formatted(host, port) : name;
  }
}
