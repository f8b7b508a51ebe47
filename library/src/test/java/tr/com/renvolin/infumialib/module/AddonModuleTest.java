/*
 * Tests that an addon module loads plugin jars from an addons folder under its path and starts
 * them. On close it stops them, runs what they bound to the consumer and closes their class
 * loader. A first binding only creates the still empty folder; jars are then written into it, and
 * a second binding loads them. EVENTS records, in order, what the addon's constructor and
 * lifecycle methods did.
 */
package tr.com.renvolin.infumialib.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.com.renvolin.terminable.CompositeTerminable;

public final class AddonModuleTest {

  public static final List<Object> EVENTS = new CopyOnWriteArrayList<>();

  @Test
  void loadsStartsStopsAndUnloadsAddons(@TempDir final Path folder) throws Exception {
    CompositeTerminable.simple().bindModule(new AddonModule(folder));
    final var addons = folder.resolve("addons");
    assertTrue(Files.isDirectory(addons));
    AddonModuleTest.jar(addons.resolve("addon.jar"), "addon", TestAddon.class);
    // NotAnAddon does not extend Plugin; the checks below expect that its constructor never runs,
    // so no "invalid created" entry appears.
    AddonModuleTest.jar(addons.resolve("invalid.jar"), "invalid", NotAnAddon.class);
    final var consumer = CompositeTerminable.simple();
    consumer.bindModule(new AddonModule(folder));
    // The addon's constructor records its class loader before start is called, so that entry is
    // taken off first, leaving only the lifecycle entries.
    final var loader = (URLClassLoader) EVENTS.remove(0);
    assertEquals(List.of("started"), EVENTS);
    consumer.closeUnchecked();
    assertEquals(List.of("started", "stopped", "consumer closed"), EVENTS);
    // A closed URLClassLoader finds no resources, so null here shows that the addon's loader was
    // closed along with the consumer.
    assertNull(loader.findResource("META-INF/MANIFEST.MF"));
  }

  private static void jar(final Path file, final String id, final Class<?> pluginClass) throws IOException {
    final var manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().putValue("Plugin-Id", id);
    manifest.getMainAttributes().putValue("Plugin-Class", pluginClass.getName());
    manifest.getMainAttributes().putValue("Plugin-Version", "1.0.0");
    final var entry = pluginClass.getName().replace('.', '/') + ".class";
    try (var out = new JarOutputStream(Files.newOutputStream(file), manifest);
         var in = pluginClass.getClassLoader().getResourceAsStream(entry)) {
      out.putNextEntry(new JarEntry(entry));
      in.transferTo(out);
    }
  }
}
