/*
 * Stand-in for the Velocity proxy (the host program, not rebuilt): loads the plugin named by
 * velocity-plugin.json on the classpath and injects it with Guice as the proxy does (its
 * PluginContainer named by its id, its @DataDirectory Path, Logger, ProxyServer, and what those
 * build, such as bStats' Metrics.Factory), posts ProxyInitializeEvent, runs scheduled tasks, keeps
 * the registered backend servers (which count the players connected to them) and the attempt
 * order, and takes console lines: join <name>, ping, servers, stop.
 */
package stubs.velocity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.name.Names;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.player.PlayerChooseInitialServerEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyPingEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ConsoleCommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.proxy.server.ServerPing;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.util.ProxyVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the proxy stand-in.
 */
public final class VelocityHost implements ProxyServer, PluginManager {

  @NotNull
  private final HostEvents events = new HostEvents();

  @NotNull
  private final HostScheduler scheduler = new HostScheduler();

  @NotNull
  private final Map<String, Backend> servers = new ConcurrentHashMap<>();

  @NotNull
  private final List<String> attemptOrder = new CopyOnWriteArrayList<>();

  @NotNull
  private final Set<Player> players = ConcurrentHashMap.newKeySet();

  @NotNull
  private final Map<Object, PluginContainer> plugins = new ConcurrentHashMap<>();

  @NotNull
  private final Path directory;

  @NotNull
  private final PrintStream out;

  @NotNull
  private final ConsoleCommandSource console;

  private volatile boolean running = true;

  /**
   * ctor.
   *
   * @param directory the proxy's folder, which holds plugins/.
   * @param out where the console prints.
   */
  public VelocityHost(@NotNull final Path directory, @NotNull final PrintStream out) {
    this.directory = directory;
    this.out = out;
    this.console = new ConsoleCommandSource() {
      @Override
      public void sendMessage(@NotNull final Component message) {
        out.println(VelocityHost.plain(message));
      }
    };
  }

  /**
   * starts the proxy in the working folder and reads console lines from stdin until stop.
   *
   * @param args unused.
   *
   * @throws Exception if the plugin can't be loaded.
   */
  public static void main(final String[] args) throws Exception {
    final var host = new VelocityHost(Path.of("").toAbsolutePath(), System.out);
    host.start();
    host.console(System.in);
    System.exit(0);
  }

  @NotNull
  private static String plain(@NotNull final Component component) {
    final var text = new StringBuilder(component instanceof TextComponent t ? t.content() : "");
    component.children().forEach(child -> text.append(VelocityHost.plain(child)));
    return text.toString();
  }

  /**
   * loads the plugin of velocity-plugin.json and posts ProxyInitializeEvent to it.
   *
   * @return the plugin instance.
   *
   * @throws IOException if velocity-plugin.json can't be read.
   * @throws ClassNotFoundException if its main class is missing.
   */
  @NotNull
  public Object start() throws IOException, ClassNotFoundException {
    final var resource = VelocityHost.class.getClassLoader().getResource("velocity-plugin.json");
    if (resource == null) {
      throw new IOException("no velocity-plugin.json on the classpath");
    }
    final var json = new ObjectMapper().readTree(resource);
    final var id = json.path("id").asText();
    final var description = new Description(json.path("name").asText(id), json.path("version").asText(null));
    final PluginContainer container = () -> description;
    final var dataDirectory = Files.createDirectories(this.directory.resolve("plugins").resolve(id));
    final var main = Class.forName(json.path("main").asText());
    final var plugin = Guice.createInjector(new AbstractModule() {
      @Override
      protected void configure() {
        this.bind(ProxyServer.class).toInstance(VelocityHost.this);
        this.bind(Logger.class).toInstance(LoggerFactory.getLogger(id));
        this.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
        this.bind(PluginContainer.class).annotatedWith(Names.named(id)).toInstance(container);
      }
    }).getInstance(main);
    this.plugins.put(plugin, container);
    this.events.register(plugin, plugin);
    this.events.fire(new ProxyInitializeEvent());
    this.out.println("Loaded " + description.name() + " " + description.version() + " (" + id + ")");
    return plugin;
  }

  /**
   * runs console lines until stop or the end of the input.
   *
   * @param input the console input.
   *
   * @throws IOException if the input can't be read.
   */
  public void console(@NotNull final InputStream input) throws IOException {
    final var reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
    String line;
    while (this.running && (line = reader.readLine()) != null) {
      this.command(line.trim());
    }
    this.shutdown();
  }

  /**
   * runs one console line.
   *
   * @param line the line.
   */
  public void command(@NotNull final String line) {
    final var words = line.split("\\s+");
    switch (words[0]) {
      case "join" -> {
        if (words.length < 2) {
          this.out.println("Usage: join <name>");
        } else {
          this.join(words[1]);
        }
      }
      // The maximum of 500 is fixed here; Velocity takes it from its configuration.
      case "ping" -> this.events.fire(new ProxyPingEvent(new ServerPing(new ServerPing.Players(this.players.size(), 500))))
        .getPing().getPlayers().ifPresent(it -> this.out.println("Players: " + it.getOnline() + "/" + it.getMax()));
      case "servers" -> {
        this.servers.values().forEach(server -> this.out.println(
          "Server " + server.info + " players=" + server.players.size()));
        this.out.println("Attempt order: " + this.attemptOrder);
      }
      case "stop" -> this.shutdown();
      case "" -> { }
      default -> this.out.println("Unknown command. Commands: join <name>, ping, servers, stop");
    }
  }

  /**
   * A join here fires only PlayerChooseInitialServerEvent and ServerConnectedEvent, and no client
   * connects; Velocity also fires LoginEvent, PostLoginEvent, ServerPreConnectEvent and
   * ServerPostConnectEvent around a real connection.
   */
  private void join(@NotNull final String name) {
    final Player player = new HostPlayer(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    // the proxy's own choice: the first registered server of the attempt order.
    final var choice = this.attemptOrder.stream().map(this.servers::get).filter(it -> it != null).findFirst();
    final var event = this.events.fire(new PlayerChooseInitialServerEvent(player, choice.orElse(null)));
    final var target = event.getInitialServer();
    if (target.isEmpty()) {
      this.out.println(name + " has no server to join");
      return;
    }
    this.players.add(player);
    this.servers.values().forEach(server -> server.players.remove(player));
    ((Backend) target.get()).players.add(player);
    this.events.fire(new ServerConnectedEvent(player, target.get()));
    this.out.println(name + " joined " + target.get().getServerInfo().getName());
  }

  @Override
  public ConsoleCommandSource getConsoleCommandSource() {
    return this.console;
  }

  @Override
  public EventManager getEventManager() {
    return this.events;
  }

  @Override
  public Scheduler getScheduler() {
    return this.scheduler;
  }

  @Override
  public PluginManager getPluginManager() {
    return this;
  }

  @Override
  public Optional<PluginContainer> fromInstance(final Object instance) {
    // A PluginContainer passed in gives empty here; Velocity returns that container itself.
    return Optional.ofNullable(this.plugins.get(instance));
  }

  @Override
  public ProxyConfig getConfiguration() {
    return new ProxyConfig() {
      @Override
      public List<String> getAttemptConnectionOrder() {
        return VelocityHost.this.attemptOrder;
      }

      @Override
      public Component getMotd() {
        // Always this plain text; Velocity reads the MOTD from its configuration.
        return Component.text("A Velocity Server");
      }

      @Override
      public boolean isOnlineMode() {
        // Always offline mode here; Velocity's setting defaults to online mode.
        return false;
      }
    };
  }

  @Override
  public ProxyVersion getVersion() {
    return new ProxyVersion("Velocity stand-in", "stubs", "3.3.0");
  }

  @Override
  public InetSocketAddress getBoundAddress() {
    return new InetSocketAddress("127.0.0.1", 25577);
  }

  @Override
  public int getPlayerCount() {
    return this.players.size();
  }

  @Override
  public Optional<RegisteredServer> getServer(final String name) {
    // Names are matched exactly here; Velocity ignores case when it registers and looks up
    // servers.
    return Optional.ofNullable(this.servers.get(name));
  }

  @Override
  public Collection<RegisteredServer> getAllServers() {
    return List.copyOf(this.servers.values());
  }

  @Override
  public RegisteredServer registerServer(final ServerInfo info) {
    final var server = this.servers.computeIfAbsent(info.getName(), name -> new Backend(info));
    if (!server.info.equals(info)) {
      throw new IllegalArgumentException("a server named " + info.getName() + " is already registered");
    }
    return server;
  }

  @Override
  public void unregisterServer(final ServerInfo info) {
    final var server = this.servers.get(info.getName());
    if (server == null || !server.info.equals(info)) {
      throw new IllegalArgumentException("no server " + info + " is registered");
    }
    this.servers.remove(info.getName());
  }

  @Override
  public void shutdown() {
    this.running = false;
    this.scheduler.shutdown();
  }

  /**
   * a backend server, which counts the players connected to it.
   */
  private static final class Backend implements RegisteredServer {

    @NotNull
    private final ServerInfo info;

    @NotNull
    private final Set<Player> players = ConcurrentHashMap.newKeySet();

    private Backend(@NotNull final ServerInfo info) {
      this.info = info;
    }

    @Override
    public ServerInfo getServerInfo() {
      return this.info;
    }

    @Override
    public Collection<Player> getPlayersConnected() {
      return Set.copyOf(this.players);
    }
  }

  private record HostPlayer(@NotNull String getUsername, @NotNull UUID getUniqueId) implements Player {
  }

  private record Description(@NotNull String name, String version) implements PluginDescription {

    @Override
    public Optional<String> getName() {
      return Optional.of(this.name);
    }

    @Override
    public Optional<String> getVersion() {
      return Optional.ofNullable(this.version);
    }
  }
}
