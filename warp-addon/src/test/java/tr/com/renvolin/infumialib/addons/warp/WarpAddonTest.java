package tr.com.renvolin.infumialib.addons.warp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.paper.PaperHost;
import stubs.warp.WarpServer;
import tr.com.renvolin.infumialib.common.Dns;
import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.proto.Earth;
import tr.com.renvolin.infumialib.proto.GrpcServers;
import tr.com.renvolin.infumialib.proto.NetworkPosition;
import tr.com.renvolin.infumialib.proto.PortalServiceGrpc;
import tr.com.renvolin.infumialib.proto.Position;
import tr.com.renvolin.infumialib.proto.TeleportRequest;
import tr.com.renvolin.infumialib.proto.User;
import tr.com.renvolin.infumialib.proto.Warp;
import tr.com.renvolin.infumialib.proto.WarpId;
import tr.com.renvolin.infumialib.proto.WarpServiceGrpc;

/**
 * Runs the Paper stand-in in cluster mode with this module's jar in its addons folder and the warp
 * service stand-in; checks what the console and the players are shown.
 */
final class WarpAddonTest {

  /**
   * Filled by the flush of the PrintStream installed in start and read by expect; it holds every
   * line printed since then.
   */
  private static final List<String> OUT = new CopyOnWriteArrayList<>();

  /**
   * The core plugin's addons folder: the addon jar is copied here, its own config lives under
   * warp/, and the core plugin's config.json sits beside the folder.
   */
  private static final Path ADDON = Path.of("target/server/plugins/RenvolinLibraryCorePlugin/addons");

  /**
   * Plaintext gRPC stub to the warp service, used to create warps before the host starts and to
   * delete one while it runs.
   */
  private static final WarpServiceGrpc.WarpServiceBlockingStub WARPS = WarpServiceGrpc.newBlockingStub(
    Grpc.newChannelBuilder(Dns.SERVICE, InsecureChannelCredentials.create()).build());

  private static PaperHost host;

  /**
   * Index in OUT at which the latest sending of a line began; expect only looks at lines printed
   * after it.
   */
  private static int from;

  @BeforeAll
  static void start() throws Exception {
    final var stdout = System.out;
    // With autoflush on, each println ends in flush, which echoes the buffered text to the real
    // stdout and adds it to OUT split into lines; reset keeps text from being added twice.
    System.setOut(new PrintStream(new ByteArrayOutputStream() {
      @Override
      public synchronized void flush() {
        final var text = this.toString();
        this.reset();
        stdout.print(text);
        WarpAddonTest.OUT.addAll(text.lines().toList());
      }
    }, true));
    PaperHost.startKubernetes(0);
    // Uses the WARP_SERVICE_PORT environment value, or 9091 when it is not set.
    WarpServer.start(Envs.getInt("WARP_SERVICE_PORT", 9091));
    // Made before the server starts, so the addon gets them from getAll.
    WarpAddonTest.create("old", "lobby", "world");
    WarpAddonTest.create("far", "survival", "world");
    WarpAddonTest.create("nether", "lobby", "world_nether");
    WarpAddonTest.create("gone", "lobby", "world");
    Files.createDirectories(WarpAddonTest.ADDON);
    // Removing the addon's config makes each run start from the config file that exists after
    // startup, which reloadRereadsTheConfig then edits.
    Files.deleteIfExists(WarpAddonTest.ADDON.resolve("warp/config.json"));
    Files.writeString(WarpAddonTest.ADDON.resolveSibling("config.json"), "{\"cluster-mode\": true}");
    // REPLACE_EXISTING lets a rerun overwrite the jar left by an earlier run.
    Files.copy(Path.of("target/warp-addon-1.0.0.jar"), WarpAddonTest.ADDON.resolve("warp.jar"), StandardCopyOption.REPLACE_EXISTING);
    WarpAddonTest.host = new PaperHost(new File("target/server"));
    WarpAddonTest.host.start();
    // Alice is op; Bob may use /warp, old and far but not nether, which
    // warpsThePlayerOrTellsWhyNot expects to be refused.
    for (final var line : List.of("join Alice", "op Alice", "join Bob", "perm Bob infumialibrary.warp.command.warp",
      "perm Bob infumialibrary.warp.command.warp.old", "perm Bob infumialibrary.warp.command.warp.far")) {
      WarpAddonTest.host.line(line);
    }
  }

  @Test
  void createsWarps() throws Exception {
    WarpAddonTest.expect("move Alice 1 70 2", "Alice is in world at 1.0, 70.0, 2.0");
    // hub takes Alice's position set on the line above, 1, 70, 2, which the last check reads back.
    WarpAddonTest.expect("Alice /warpadmin create hub", "[to Alice] Warp hub successfully created!");
    WarpAddonTest.expect("/warpadmin create arena 10 64 -5", "[to CONSOLE] Warp arena successfully created!");
    WarpAddonTest.expect("/warpadmin create arena 1 2 3", "[to CONSOLE] Warp 'arena' is already exist!");
    // From the console, a create without coordinates is refused.
    WarpAddonTest.expect("/warpadmin create x", "[to CONSOLE] You have to specify a location if you are not a player!");
    // The list learns of the new warps through WarpCreated.
    final var connect = "[plugin message from Alice on BungeeCord] Connect paper-0";
    WarpAddonTest.expect("Alice /warp arena", "[to Alice] Teleporting to arena warp...", connect);
    WarpAddonTest.expect("where Alice", "Alice is in world at 10.0, 64.0, -5.0");
    WarpAddonTest.expect("Alice /warp hub", "[to Alice] Teleporting to hub warp...", connect);
    WarpAddonTest.expect("where Alice", "Alice is in world at 1.0, 70.0, 2.0");
  }

  @Test
  void warpsThePlayerOrTellsWhyNot() throws Exception {
    WarpAddonTest.expect("Bob /warp old", "[to Bob] Teleporting to old warp...", "[plugin message from Bob on BungeeCord] Connect paper-0");
    // old was made with position(), so Bob lands at 3, 4, 5.
    WarpAddonTest.expect("where Bob", "Bob is in world at 3.0, 4.0, 5.0");
    WarpAddonTest.expect("Bob /warp none", "[to Bob] Warp none not found!");
    WarpAddonTest.expect("Bob /warp nether", "[to Bob] You have no permission to do that!");
    // far is in group survival rather than lobby, and the expected reply is Server not found.
    WarpAddonTest.expect("Bob /warp far", "[to Bob] Server not found!");
    WarpAddonTest.expect("Alice /warp nether", "[to Alice] Something went wrong, please report this issue with '0' error code!");
  }

  @Test
  void portalPutsAPlayerWhoJoinsLater() throws Exception {
    // Carol's id is the name-based UUID of "OfflinePlayer:Carol", the form used for offline-mode
    // players.
    final var id = UUID.nameUUIDFromBytes("OfflinePlayer:Carol".getBytes(StandardCharsets.UTF_8));
    // The teleport goes to the local portal service before Carol joins; once she joins she is
    // expected at 3, 4, 5 in world.
    PortalServiceGrpc.newBlockingStub(Grpc.newChannelBuilder("127.0.0.1:" + GrpcServers.DEFAULT_PORT, InsecureChannelCredentials.create())
      .build()).teleport(TeleportRequest.newBuilder().setUser(User.newBuilder().setId(id.toString()))
      .setPosition(NetworkPosition.newBuilder().setPosition(WarpAddonTest.position("world"))).build());
    WarpAddonTest.expect("join Carol", "Carol joined");
    WarpAddonTest.expect("where Carol", "Carol is in world at 3.0, 4.0, 5.0");
  }

  @Test
  void suggestsTheWarpsThePlayerMayUseAndFollowsDeletions() throws Exception {
    WarpAddonTest.host.line("perm Bob infumialibrary.warp.command.warp.gone");
    // The trailing space asks for suggestions for an empty first argument; gone shows up only
    // after the permission granted above.
    WarpAddonTest.expect("tab Bob /warp ", "[suggestions for Bob] [old, far, gone]");
    // Deleting through the service must drop gone from the suggestions with no further action on
    // the host.
    WarpAddonTest.WARPS.delete(Warp.newBuilder().setId(WarpId.newBuilder().setName("gone")).build());
    WarpAddonTest.expect("tab Bob /warp ", "[suggestions for Bob] [old, far]");
    // a name listed twice (the snapshot overlapping its WarpCreated) goes with one deletion
    final var twice = Warp.newBuilder().setId(WarpId.newBuilder().setName("twice")).build();
    Warps.add(twice);
    Warps.add(twice);
    Warps.remove("twice");
    assertFalse(Warps.WARP_NAMES.contains("twice"));
  }

  @Test
  void reloadRereadsTheConfig() throws Exception {
    final var config = WarpAddonTest.ADDON.resolve("warp/config.json");
    // Changes the not-found message so the next reply shows whether reload reread the file.
    Files.writeString(config, Files.readString(config).replace("&cWarp {0} not found!", "&cNo warp {0}."));
    WarpAddonTest.expect("/warpadmin reload", "[to CONSOLE] Reload complete!");
    WarpAddonTest.expect("Bob /warp none", "[to Bob] No warp none.");
  }

  private static void create(final String name, final String group, final String world) {
    WarpAddonTest.WARPS.create(Warp.newBuilder()
      .setId(WarpId.newBuilder().setName(name).setGroup(group))
      .setPosition(WarpAddonTest.position(world))
      .build());
  }

  private static Position position(final String world) {
    // Every warp and teleport target is at 3, 4, 5, with the world name used as both id and name.
    return Position.newBuilder().setEarth(Earth.newBuilder().setId(world).setName(world)).setX(3).setY(4).setZ(5).build();
  }

  /**
   * sends the console line until each of the outputs is printed after it; a line may be sent again
   * when it needs a warp that the list gets a moment later, through WarpCreated.
   */
  private static void expect(final String line, final String... outputs) throws Exception {
    // 250 tries at 20 ms give about 5 seconds; the line is sent at tries 0, 50, 100, 150 and 200,
    // so about once a second and at most five times, and from moves forward each time.
    for (int i = 0; i < 250; i++) {
      if (i % 50 == 0) {
        WarpAddonTest.from = WarpAddonTest.OUT.size();
        WarpAddonTest.host.line(line);
      }
      // containsAll ignores order and extra lines, so the outputs may appear in any order among
      // other output.
      if (WarpAddonTest.OUT.subList(WarpAddonTest.from, WarpAddonTest.OUT.size()).containsAll(List.of(outputs))) {
        return;
      }
      Thread.sleep(20);
    }
    fail("no " + List.of(outputs) + " after \"" + line + "\"");
  }
}
