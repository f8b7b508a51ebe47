// Stand-in for a Paper 1.17 server process: it loads the plugin that plugin.yml names, enables it on its data
// folder and takes console lines (see README: join, quit, a player's command, tab, move, op, perm, where, stop).
package stubs.paper;

import io.fabric8.kubernetes.api.model.PodBuilder;
import io.fabric8.kubernetes.client.KubernetesClientBuilder;
import io.fabric8.kubernetes.client.dsl.NonDeletingOperation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

import stubs.velocity.VelocityRun;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.kubernetes.Servers;

/**
 * a Paper server with one plugin, driven by console lines.
 */
public final class PaperHost {

  @NotNull
  private final CraftServer server = new CraftServer();

  @NotNull
  private final JavaPlugin plugin;

  /**
   * loads the plugin of plugin.yml with its data folder under the server folder.
   *
   * @param folder the server folder.
   *
   * @throws Exception if plugin.yml or its main class can't be read.
   */
  public PaperHost(@NotNull final File folder) throws Exception {
    Bukkit.setServer(this.server);
    final Map<String, String> description = new HashMap<>();
    try (final var in = Objects.requireNonNull(PaperHost.class.getClassLoader().getResourceAsStream("plugin.yml"), "plugin.yml")) {
      new String(in.readAllBytes(), StandardCharsets.UTF_8).lines()
        .filter(line -> line.contains(":"))
        .forEach(line -> description.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim()));
    }
    this.plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
    this.plugin.init(this.server, description.get("name"), new File(new File(folder, "plugins"), description.get("name")));
  }

  /**
   * starts the server: enables the plugin on the main thread.
   *
   * @throws Exception if enabling fails.
   */
  public void start() throws Exception {
    this.server.getScheduler().callOnMain(() -> {
      this.server.getPluginManager().enablePlugin(this.plugin);
      return null;
    });
    CraftServer.print("Enabled " + this.plugin.getName() + "; data folder " + this.plugin.getDataFolder());
  }

  /**
   * runs one console line.
   *
   * @param line the line.
   *
   * @return false once the server stopped.
   *
   * @throws Exception if the line's work threw.
   */
  public boolean line(@NotNull final String line) throws Exception {
    final var words = line.stripLeading().split(" +", 3);
    if (words[0].isEmpty()) {
      return true;
    }
    if (words[0].equals("join")) {
      // The pre-login event runs off the main thread, as on a real server.
      this.join(words[1], CompletableFuture.supplyAsync(() -> this.preLogin(words[1])).join());
      return true;
    }
    if (words[0].equals("stop")) {
      this.server.getScheduler().callOnMain(() -> {
        this.server.getOnlinePlayers().forEach(this::quit);
        this.server.getPluginManager().disablePlugin(this.plugin);
        return null;
      });
      this.server.getScheduler().shutdown();
      CraftServer.print("Stopped");
      return false;
    }
    this.server.getScheduler().callOnMain(() -> {
      this.onMain(words, line.stripLeading());
      return null;
    });
    return true;
  }

  private void onMain(@NotNull final String @NotNull [] words, @NotNull final String line) {
    if (line.startsWith("/")) {
      this.command(this.server.getConsoleSender(), line.substring(1));
      return;
    }
    final var player = words.length > 1 ? this.server.getPlayerExact(words[1]) : null;
    final var self = this.server.getPlayerExact(words[0]);
    if (self != null && words.length > 1 && words[1].startsWith("/")) {
      this.command(self, line.substring(line.indexOf('/') + 1));
    } else if (words[0].equals("tab") && words.length > 2 && player != null) {
      CraftServer.print("[suggestions for " + player.getName() + "] "
        + this.server.getCommandMap().tabComplete(player, words[2].substring(1)));
    } else if (player == null) {
      CraftServer.print("No such online player or console line: " + line);
    } else if (words[0].equals("quit")) {
      this.quit(player);
    } else if (words[0].equals("op")) {
      player.setOp(true);
      CraftServer.print("Made " + player.getName() + " a server operator");
    } else if (words[0].equals("perm") && words.length > 2) {
      player.addPermission(words[2]);
      CraftServer.print("Gave " + player.getName() + " " + words[2]);
    } else if (words[0].equals("move") && words.length > 2) {
      final var xyz = words[2].split(" +");
      player.teleport(new Location(player.getWorld(), Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
      this.where(player);
    } else if (words[0].equals("where")) {
      this.where(player);
    } else {
      CraftServer.print("Unknown console line: " + line);
    }
  }

  @NotNull
  private AsyncPlayerPreLoginEvent preLogin(@NotNull final String name) {
    final var uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    final var event = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), uniqueId);
    this.server.getPluginManager().callEvent(event);
    return event;
  }

  private void join(@NotNull final String name, @NotNull final AsyncPlayerPreLoginEvent event) throws Exception {
    if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
      CraftServer.print(name + " was refused: " + CraftServer.plain(event.kickMessage()));
      return;
    }
    this.server.getScheduler().callOnMain(() -> {
      // A second login of the same player replaces the first, as on a real server.
      this.server.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(event.getUniqueId())).forEach(this::quit);
      final var world = this.server.getWorlds().get(0);
      final var player = new CraftPlayer(this.server, name, event.getUniqueId(), new InetSocketAddress(event.getAddress(), 25565),
        world.getSpawnLocation());
      this.server.getPluginManager().callEvent(new PlayerLoginEvent(player));
      this.server.addPlayer(player);
      this.server.getPluginManager().callEvent(new PlayerJoinEvent(player));
      CraftServer.print(name + " joined");
      return null;
    });
  }

  private void quit(@NotNull final CraftPlayer player) {
    this.server.getPluginManager().callEvent(new PlayerQuitEvent(player));
    this.server.removePlayer(player);
    CraftServer.print(player.getName() + " left");
  }

  private void command(@NotNull final CommandSender sender, @NotNull final String commandLine) {
    CraftServer.print(sender.getName() + " issued server command: /" + commandLine);
    if (!this.server.getCommandMap().dispatch(sender, commandLine)) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }
  }

  private void where(@NotNull final CraftPlayer player) {
    final var location = player.getLocation();
    CraftServer.print(player.getName() + " is in " + player.getWorld().getName() + " at " + location.getX() + ", " + location.getY()
      + ", " + location.getZ());
  }

  /**
   * points the Kubernetes client at fabric8's Kubernetes mock server (CRUD) on 127.0.0.1, which it starts unless one
   * already answers on the port, and adds this server's pod, named and labelled as the environment settings say, so
   * servers started on one port share it.
   *
   * @param port the port, 0 for a new mock server on any free one.
   */
  public static void startKubernetes(final int port) {
    var master = "http://127.0.0.1:" + port;
    try (final var socket = new Socket()) {
      socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
    } catch (final IOException e) {
      master = "http://127.0.0.1:" + VelocityRun.kubernetes(port).getPort();
    }
    System.setProperty("kubernetes.master", master);
    System.setProperty("kubernetes.auth.tryKubeConfig", "false");
    System.setProperty("kubernetes.auth.tryServiceAccount", "false");
    final var namespace = Envs.get("POD_NAMESPACE", "default");
    try (final var client = new KubernetesClientBuilder().build()) {
      client.pods().inNamespace(namespace).resource(new PodBuilder()
        .withNewMetadata()
        .withName(Envs.get("POD_NAME", Envs.get("HOSTNAME", "localhost")))
        .withNamespace(namespace)
        .addToLabels(Servers.GROUP_LABEL, Envs.get("SERVER_GROUP", "default"))
        .addToLabels(Servers.PORT_LABEL, String.valueOf(Envs.getInt("SERVER_PORT", 25565)))
        .endMetadata()
        .withNewStatus().withPhase("Running").withPodIP(Envs.get("POD_IP", "127.0.0.1")).endStatus()
        .build()).createOr(NonDeletingOperation::update);
    }
  }

  /**
   * runs the server in the given folder (the first argument, "paper-server" by default) with the console on stdin;
   * with -Dpaper.kubernetes-mock=true it first starts the Kubernetes mock server on KUBE_PORT or joins the one there.
   *
   * @param args the arguments.
   *
   * @throws Exception if the server fails.
   */
  public static void main(final String[] args) throws Exception {
    if (Boolean.getBoolean("paper.kubernetes-mock")) {
      PaperHost.startKubernetes(Envs.getInt("KUBE_PORT", 0));
    }
    final var host = new PaperHost(new File(args.length > 0 ? args[0] : "paper-server"));
    host.start();
    final var console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    boolean running = true;
    while (running && (line = console.readLine()) != null) {
      try {
        running = host.line(line);
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    if (running) {
      host.line("stop");
    }
    System.exit(0);
  }
}
