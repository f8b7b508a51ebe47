/*
 * Checks that a handler gets events from the server's plugin manager only while it is registered.
 * After register, one join event reaches it; after unregister, a second call of the same event
 * adds nothing.
 */
package tr.com.renvolin.infumialib.platform.paper.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

final class ListenerHandlerTest {

  @Test
  void receivesItsEventUntilUnregistered() {
    final var server = new CraftServer();
    final var plugin = new JavaPlugin() { };
    // The anonymous plugin is bound to this server, a name and a data folder before the handler
    // registers through it.
    plugin.init(server, "test", new File("target"));
    final List<PlayerJoinEvent> received = new ArrayList<>();
    final var handler = new ListenerHandler<PlayerJoinEvent>(plugin) {
      @EventHandler
      @Override
      public void handle(@NotNull final PlayerJoinEvent event) {
        received.add(event);
      }
    };
    final var event = new PlayerJoinEvent(new CraftPlayer(server, "alice", UUID.randomUUID(), new InetSocketAddress(0),
      new Location(null, 0, 0, 0)));
    handler.register();
    server.getPluginManager().callEvent(event);
    assertEquals(List.of(event), received);
    handler.unregister();
    server.getPluginManager().callEvent(event);
    // The list still holds one element, because the second call came after unregister and was not
    // delivered.
    assertEquals(List.of(event), received);
  }
}
