package stubs.velocity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import tr.com.renvolin.infumialib.kubernetes.DiscoveredService;
import tr.com.renvolin.infumialib.kubernetes.DiscoveryScanner;
import tr.com.renvolin.infumialib.kubernetes.DiscoveryWatcher;
import tr.com.renvolin.infumialib.platform.velocity.api.files.VelocityConfig;

/** The rules the Velocity plugin's jobs rest on. */
class VelocityPartsTest {

  @Test
  void scannerTellsOnlyWhatAppearedOrVanishedSinceTheLastScan() {
    final Set<DiscoveredService> found = new HashSet<>();
    final List<String> told = new ArrayList<>();
    final var scanner = new DiscoveryScanner(() -> Set.copyOf(found), new DiscoveryWatcher() {
      @Override
      public void onCreate(final DiscoveredService service) {
        told.add("+" + service.host());
      }

      @Override
      public void onDelete(final DiscoveredService service) {
        told.add("-" + service.host());
      }
    });
    found.add(new DiscoveredService("a", "10.0.0.1", 25565, true));
    scanner.scan();
    scanner.scan();
    found.clear();
    found.add(new DiscoveredService("a", "10.0.0.2", 25565, true));
    scanner.scan();
    found.clear();
    scanner.scan();
    assertEquals(List.of("+10.0.0.1", "-10.0.0.1", "+10.0.0.2", "-10.0.0.2"), told);
  }

  @Test
  void apiVelocityConfigWritesVelocityConf(@TempDir final Path dir) throws Exception {
    VelocityConfig.init(dir);
    assertTrue(Files.exists(dir.resolve("velocity.conf")));
  }
}
