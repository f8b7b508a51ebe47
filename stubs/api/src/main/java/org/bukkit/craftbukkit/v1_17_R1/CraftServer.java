// Stand-in for CraftBukkit 1.17's org.bukkit.craftbukkit.v1_17_R1.CraftServer: a plain server with one world,
// whose package tells cloud the server version and whose getCommandMap cloud calls by reflection. It prints what
// players and the console are sent.
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TranslatableComponent;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_17_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopicFactory;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * the running server: its players, worlds, plugins, scheduler, commands and console.
 */
public final class CraftServer implements Server {

  private final SimplePluginManager pluginManager = new SimplePluginManager(this);

  private final CraftScheduler scheduler = new CraftScheduler();

  private final StandardMessenger messenger = new StandardMessenger();

  private final SimpleCommandMap commandMap = new SimpleCommandMap();

  private final Map<Class<?>, HelpTopicFactory<?>> helpTopicFactories = new ConcurrentHashMap<>();

  private final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);

  private final List<CraftPlayer> players = new CopyOnWriteArrayList<>();

  private final List<World> worlds = List.of(new CraftWorld(this, "world"));

  /**
   * prints one line of what the server sends or does.
   *
   * @param line the line.
   */
  public static void print(@NotNull final String line) {
    synchronized (System.out) {
      System.out.println(line);
      System.out.flush();
    }
  }

  /**
   * gives the plain text of a component.
   *
   * @param component the component.
   *
   * @return its text, translation keys standing for translated parts.
   */
  @NotNull
  public static String plain(@NotNull final Component component) {
    final var builder = new StringBuilder();
    if (component instanceof TextComponent text) {
      builder.append(text.content());
    } else if (component instanceof TranslatableComponent translatable) {
      builder.append(translatable.key());
    }
    component.children().forEach(child -> builder.append(CraftServer.plain(child)));
    return builder.toString();
  }

  /**
   * adds a player that has joined.
   *
   * @param player the player.
   */
  public void addPlayer(@NotNull final CraftPlayer player) {
    this.players.add(player);
  }

  /**
   * removes a player that has left.
   *
   * @param player the player.
   */
  public void removePlayer(@NotNull final CraftPlayer player) {
    this.players.remove(player);
  }

  @Override
  @NotNull
  public String getName() {
    return "Paper";
  }

  @Override
  @NotNull
  public SimplePluginManager getPluginManager() {
    return this.pluginManager;
  }

  @Override
  @NotNull
  public CraftScheduler getScheduler() {
    return this.scheduler;
  }

  @Override
  @NotNull
  public StandardMessenger getMessenger() {
    return this.messenger;
  }

  @Override
  @NotNull
  public SimpleCommandMap getCommandMap() {
    return this.commandMap;
  }

  @Override
  @NotNull
  public HelpMap getHelpMap() {
    return this.helpTopicFactories::put;
  }

  @Override
  @NotNull
  public CraftConsoleCommandSender getConsoleSender() {
    return this.console;
  }

  @Override
  @NotNull
  public List<CraftPlayer> getOnlinePlayers() {
    return List.copyOf(this.players);
  }

  @Override
  @Nullable
  public CraftPlayer getPlayerExact(@NotNull final String name) {
    return this.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  @Override
  @Nullable
  public World getWorld(@NotNull final String name) {
    return this.worlds.stream().filter(world -> world.getName().equals(name.toLowerCase(Locale.ROOT))).findFirst().orElse(null);
  }

  @Override
  @NotNull
  public List<World> getWorlds() {
    return this.worlds;
  }

  @Override
  public boolean isPrimaryThread() {
    return this.scheduler.isPrimaryThread();
  }

  /**
   * gives the players in the given world.
   *
   * @param world the world.
   *
   * @return the players.
   */
  @NotNull
  List<Player> playersIn(@NotNull final World world) {
    return this.players.stream().filter(player -> player.getWorld() == world).map(Player.class::cast).toList();
  }
}
