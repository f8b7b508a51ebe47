package tr.com.renvolin.infumialib.platform.paper.api.misc;

import com.google.common.io.ByteStreams;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.api.Renvolin;
import tr.com.renvolin.infumialib.proto.Server;

/**
 * an interface that asks the proxy to move players between servers.
 */
public interface Connector {

  /**
   * the plugin message channel that the proxy reads its commands from.
   */
  String CHANNEL = "BungeeCord";

  /**
   * sends the given player to the given server through the proxy.
   *
   * @param player the player.
   * @param server the server, which the proxy knows by its name (the pod name).
   */
  static void connect(@NotNull final Player player, @NotNull final Server server) {
    final var plugin = Renvolin.plugin();
    plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, Connector.CHANNEL);
    final var out = ByteStreams.newDataOutput();
    out.writeUTF("Connect");
    out.writeUTF(server.getName());
    player.sendPluginMessage(plugin, Connector.CHANNEL, out.toByteArray());
  }
}
