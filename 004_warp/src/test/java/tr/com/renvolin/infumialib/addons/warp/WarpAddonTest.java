package tr.com.renvolin.infumialib.addons.warp;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.paper.PaperHost;
import stubs.warp.WarpServer;
import tr.com.renvolin.infumialib.common.Dns;
import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.proto.Earth;
import tr.com.renvolin.infumialib.proto.Position;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpId;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;

/**
 * Runs the Paper stand-in in cluster mode with this module's jar in its addons folder and the warp
 * service stand-in; checks what the console and the players are shown.
 */
final class WarpAddonTest {

  private static final List<String> OUT = new CopyOnWriteArrayList<>();

  private static final Path ADDON = Path.of("target/server/plugins/RenvolinLibraryCorePlugin/addons");

  private static final WarpServiceGrpc.WarpServiceBlockingStub WARPS = WarpServiceGrpc.newBlockingStub(
    Grpc.newChannelBuilder(Dns.SERVICE, InsecureChannelCredentials.create()).build());

  private static PaperHost host;

  @BeforeAll
  static void start() throws Exception {
    final var stdout = System.out;
    System.setOut(new PrintStream(new ByteArrayOutputStream() {
      @Override
      public synchronized void flush() {
        final var text = this.toString();
        this.reset();
        stdout.print(text);
        WarpAddonTest.OUT.addAll(text.lines().toList());
      }
    }, true));
    PaperHost.startKubernetes();
    WarpServer.start(Envs.getInt("WARP_SERVICE_PORT", 9091));
    // Made before the server starts, so the addon gets them from getAll.
    WarpAddonTest.create("old", "lobby", "world");
    WarpAddonTest.create("far", "survival", "world");
    WarpAddonTest.create("nether", "lobby", "world_nether");
    WarpAddonTest.create("gone", "lobby", "world");
    Files.createDirectories(WarpAddonTest.ADDON);
    Files.writeString(WarpAddonTest.ADDON.resolveSibling("config.json"), "{\"cluster-mode\": true}");
    Files.copy(Path.of("target/warp-addon-1.0.0.jar"), WarpAddonTest.ADDON.resolve("warp.jar"), StandardCopyOption.REPLACE_EXISTING);
    WarpAddonTest.host = new PaperHost(new File("target/server"));
    WarpAddonTest.host.start();
    for (final var line : List.of("join Alice", "op Alice", "join Bob", "perm Bob infumialibrary.warp.command.warp",
      "perm Bob infumialibrary.warp.command.warp.old", "perm Bob infumialibrary.warp.command.warp.far")) {
      WarpAddonTest.host.line(line);
    }
  }

  @Test
  void createsWarps() throws Exception {
    WarpAddonTest.expect("move Alice 1 70 2", "Alice is in world at 1.0, 70.0, 2.0");
    WarpAddonTest.expect("Alice /warpadmin create hub", "[to Alice] Warp hub successfully created!");
    WarpAddonTest.expect("/warpadmin create arena 10 64 -5", "Warp arena successfully created!");
    WarpAddonTest.expect("/warpadmin create arena 1 2 3", "Warp 'arena' is already exist!");
    WarpAddonTest.expect("/warpadmin create x", "You have to specify a location if you are not a player!");
    // The list learns of the new warps through WarpCreated.
    WarpAddonTest.until("Alice /warp arena", "[to Alice] Teleporting to arena warp...");
    WarpAddonTest.until("Alice /warp hub", "[to Alice] Teleporting to hub warp...");
    WarpAddonTest.expect("where Alice", "Alice is in world at 1.0, 70.0, 2.0");
  }

  @Test
  void warpsThePlayerOrTellsWhyNot() throws Exception {
    WarpAddonTest.expect("Bob /warp old", "[to Bob] Teleporting to old warp...", "[plugin message from Bob on BungeeCord] Connect paper-0");
    WarpAddonTest.expect("where Bob", "Bob is in world at 3.0, 4.0, 5.0");
    WarpAddonTest.expect("Bob /warp none", "[to Bob] Warp none not found!");
    WarpAddonTest.expect("Bob /warp nether", "[to Bob] You have no permission to do that!");
    WarpAddonTest.expect("Bob /warp far", "[to Bob] Server not found!");
    WarpAddonTest.expect("Alice /warp nether", "[to Alice] Something went wrong, please report this issue with '0' error code!");
  }

  @Test
  void suggestsTheWarpsThePlayerMayUseAndFollowsDeletions() throws Exception {
    WarpAddonTest.host.line("perm Bob infumialibrary.warp.command.warp.gone");
    WarpAddonTest.until("tab Bob /warp ", "[suggestions for Bob] [far, gone, old]");
    WarpAddonTest.WARPS.delete(Warp.newBuilder().setId(WarpId.newBuilder().setName("gone")).build());
    WarpAddonTest.until("tab Bob /warp ", "[suggestions for Bob] [far, old]");
  }

  @Test
  void reloadRereadsTheConfig() throws Exception {
    final var config = WarpAddonTest.ADDON.resolve("warp/config.json");
    Files.writeString(config, Files.readString(config).replace("&cWarp {0} not found!", "&cNo warp {0}."));
    WarpAddonTest.expect("/warpadmin reload", "Reload complete!");
    WarpAddonTest.expect("Bob /warp none", "[to Bob] No warp none.");
  }

  private static void create(final String name, final String group, final String world) {
    WarpAddonTest.WARPS.create(Warp.newBuilder()
      .setId(WarpId.newBuilder().setName(name).setGroup(group))
      .setPosition(Position.newBuilder().setEarth(Earth.newBuilder().setId(world).setName(world)).setX(3).setY(4).setZ(5))
      .build());
  }

  /**
   * sends the console line and waits until each of the outputs is printed after it.
   */
  private static void expect(final String line, final String... outputs) throws Exception {
    final var from = WarpAddonTest.OUT.size();
    WarpAddonTest.host.line(line);
    final var end = System.currentTimeMillis() + 5000;
    while (!WarpAddonTest.OUT.subList(from, WarpAddonTest.OUT.size()).containsAll(List.of(outputs))) {
      assertTrue(System.currentTimeMillis() < end, "no " + List.of(outputs) + " after \"" + line + "\"");
      Thread.sleep(20);
    }
  }

  /**
   * sends the console line again until the output is printed after it.
   */
  private static void until(final String line, final String output) throws Exception {
    for (int i = 0; i < 50; i++) {
      final var from = WarpAddonTest.OUT.size();
      WarpAddonTest.host.line(line);
      Thread.sleep(100);
      if (WarpAddonTest.OUT.subList(from, WarpAddonTest.OUT.size()).contains(output)) {
        return;
      }
    }
    fail("no \"" + output + "\" after \"" + line + "\"");
  }
}
