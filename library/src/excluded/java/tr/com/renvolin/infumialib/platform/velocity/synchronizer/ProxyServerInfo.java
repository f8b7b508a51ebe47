/*
 * Describes one proxy instance as a Server record, built from the running Velocity proxy or from a
 * received Definitions.ServerInfo message. The convenience constructors name it "proxy-" plus its
 * unique id, and the group is always "proxy". Tick time, TPS and player count are not measured
 * here, so those accessors return -1.
 */
package tr.com.renvolin.infumialib.platform.velocity.synchronizer;

import com.velocitypowered.api.proxy.ProxyServer;

import java.util.UUID;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.shared.Server;
import tr.com.renvolin.infumialib.shared.proto.Definitions;

public record ProxyServerInfo(
    @NotNull String name,
    @NotNull String uniqueId,
    @NotNull String address,
    int port,
    long startTime,
    @NotNull String description
) implements Server {

    public ProxyServerInfo(
        @NotNull final String uniqueId,
        @NotNull final String address,
        final int port,
        final long startTime,
        @NotNull final String description
    ) {
        this("proxy-" + uniqueId, uniqueId, address, port, startTime, description);
    }

    public ProxyServerInfo(@NotNull final ProxyServer server, @NotNull final String uniqueId) {
        // Host and port come from the proxy's bound address, and the start time is the moment of
        // construction. The description is the MOTD serialized to Gson JSON, or the fixed fallback
        // text when the MOTD is null.
        this("proxy-" + uniqueId, uniqueId, server.getBoundAddress().getHostName(),
            server.getBoundAddress().getPort(), System.currentTimeMillis(),
            GsonComponentSerializer
                .gson()
                .serializeOr(server.getConfiguration().getMotd(), "Fallback MOTD!")
        );
    }

    public ProxyServerInfo(@NotNull final ProxyServer server) {
        // Each call draws a fresh random UUID, so every instance built this way gets its own id.
        this(server, UUID.randomUUID().toString());
    }

    public ProxyServerInfo(@NotNull final Definitions.ServerInfo info) {
        // Copies the message fields as they are, so the name keeps whatever prefix the sender gave
        // it.
        this(info.getName(), info.getUniqueId(), info.getAddress(), info.getPort(),
            info.getStartTime(), info.getDescription());
    }

    @Override
    @NotNull
    public String group() {
        return "proxy";
    }

    @Override
    public double msPerTick() {
        return -1.0;
    }

    @Override
    public int playerCount() {
        // The -1 marks an unmeasured count; ProxySynchronizer filters it out when summing.
        return -1;
    }

    @Override
    public double tps() {
        return -1.0;
    }
}
