package tr.com.renvolin.infumialib.tracker;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.RemovalCause;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.proto.Definitions;

/**
 * The tracker is itself a ServerListener: its onRegister and onUnregister fan out to every
 * registered listener.
 */
@SuppressWarnings("UnstableApiUsage")
public interface ServerTracker extends ServerListener {

    @NotNull
    static ServerTracker simple() {
      return new Impl();
    }

    @Override
    default void onRegister(@NotNull final Definition.ServerInfo info) {
      // Each listener is guarded so an exception in one is printed and does not stop the others.
      this.serverListeners().forEach(it -> {
        try {
          it.onRegister(info);
        } catch (final Exception e) {
          e.printStackTrace();
        }
      });
    }

    @Override
    default void onUnregister(@NotNull final Definition.ServerInfo info) {
      this.serverListeners().forEach(it -> {
        try {
          it.onUnregister(info);
        } catch (final Exception e) {
          e.printStackTrace();
        }
      });
    }

    void register(@NotNull final ServerListener listener);

    @NotNull
    Optional<Definition.ServerInfo> server(@NotNull String id);

    @NotNull
    Collection<ServerListener> serverListeners();

    @NotNull
    Cache<String, Definition.ServerInfo> servers();

    /**
     * Created only through simple(); the constructor subscribes to server info messages on the
     * shared ProxyMessenger.
     */
    final class Impl implements ServerTracker {

      @NotNull
      private final Collection<ServerListener> listeners = new HashSet<>();

      // Servers that stop sending their info expire and are reported as unregistered.
      private final Cache<String, Definition.ServerInfo> servers = Caffeine.newBuilder()
        .expireAfterWrite(Duration.ofMillis(1500))
        .removalListener((String key, Definition.ServerInfo value, RemovalCause cause) -> {
          // Caffeine passes a nullable value to removal listeners, so listeners only receive a
          // non-null server; an info replaced by a newer one of the same server is no removal.
          if (value != null && cause != RemovalCause.REPLACED) {
            this.onUnregister(value);
          }
        })
        .build();

      /**
       * Every incoming ServerInfo message is cached under the server's name, the name the proxy
       * registers it by, and reported to listeners through onRegister.
       */
      private Impl() {
        ProxyMessenger
          .get()
          .subscribe(Definitions.ServerInfo.getDefaultInstance(), it -> {
            final var info = Definition.ServerInfo.of(it);
            this.servers.put(info.server().name(), info);
            this.onRegister(info);
          });
      }

      @Override
      public void register(@NotNull final ServerListener listener) {
        this.listeners.add(listener);
      }

      @Override
      public @NotNull Optional<Definition.ServerInfo> server(@NotNull String id) {
        return Optional.ofNullable(this.servers.getIfPresent(id));
      }

      @Override
      @NotNull
      public Collection<ServerListener> serverListeners() {
        // Read-only view of the live listener set; callers cannot register through it.
        return Collections.unmodifiableCollection(this.listeners);
      }

      @Override
      @NotNull
      public Cache<String, Definition.ServerInfo> servers() {
        // The cache itself is returned, so entries put here get the 1500 ms expiry and the removal
        // notification.
        return this.servers;
      }
    }
}
