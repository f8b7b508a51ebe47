/*
 * Supplies the current set of discovered backend services on each get() call.
 */
package tr.com.renvolin.infumialib.kubernetes;

import java.util.Set;
import java.util.function.Supplier;

public interface DiscoveryService extends Supplier<Set<DiscoveredService>> {}
