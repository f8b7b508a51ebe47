/*
 * Keeps a map of network users by id, driven by login and quit events that Impl subscribes to on
 * the given messenger when it is constructed. Handlers add or remove the user first, then notify
 * every registered listener. The user map is synchronized, while the listener set is a plain
 * HashSet. Calling addUser or removeUser directly changes the map without notifying listeners.
 */
package tr.com.renvolin.infumialib.tracker;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.messengers.Messenger;
import tr.com.renvolin.infumialib.proto.Messaging;
import tr.com.renvolin.infumialib.proto.Player;

@SuppressWarnings("UnstableApiUsage")
public interface PlayerTracker {

    @NotNull
    static PlayerTracker simple(@NotNull final Messenger messenger) {
      return new Impl(messenger);
    }

    void addUser(@NotNull final Definition.NonPositionalNetworkUser user);

    void register(@NotNull final PlayerListener listener);

    void removeUser(@NotNull final String id);

    default void removeUser(@NotNull final Definition.NonPositionalNetworkUser user) {
      // Removes by the wrapped user's id, the same key addUser stores under.
      this.removeUser(user.user().id());
    }

    @NotNull
    Optional<Definition.NonPositionalNetworkUser> user(@NotNull final String id);

    @NotNull
    Collection<Definition.NonPositionalNetworkUser> users();

    final class Impl implements PlayerTracker {

      @NotNull
      private final Collection<PlayerListener> listeners = new HashSet<>();

      @NotNull
      private final Object2ObjectMap<String, Definition.NonPositionalNetworkUser> users = Object2ObjectMaps.synchronize(new Object2ObjectOpenHashMap<>());

      private Impl(@NotNull final Messenger messenger) {
        messenger.subscribe(Player.LoginEvent.getDefaultInstance(), this::onLogin);
        messenger.subscribe(Player.QuitEvent.getDefaultInstance(), this::onQuit);
      }

      @Override
      public void addUser(@NotNull final Definition.NonPositionalNetworkUser user) {
        this.users.put(user.user().id(), user);
      }

      @Override
      public void register(@NotNull final PlayerListener listener) {
        this.listeners.add(listener);
      }

      @Override
      public void removeUser(@NotNull final String id) {
        this.users.remove(id);
      }

      @Override
      public @NotNull Optional<Definition.NonPositionalNetworkUser> user(@NotNull final String id) {
        // Empty when no user is stored under the id.
        return Optional.ofNullable(this.users.get(id));
      }

      @Override
      @NotNull
      public Collection<Definition.NonPositionalNetworkUser> users() {
        // Returns the map's values view, which reflects later additions and removals.
        return this.users.values();
      }

      private void onLogin(@NotNull final Messaging.ServerMessage serverMessage, @NotNull final Player.LoginEvent event) {
        // Logins whose event has firstSeen false are dropped without touching the map or
        // listeners.
        if (!event.getFirstSeen()) {
          return;
        }
        final Definition.NonPositionalNetworkUser user = Definition.NonPositionalNetworkUser.of(event.getUser());
        this.addUser(user);
        // Each listener runs in its own try, so one that throws doesn't stop the rest; the user is
        // already in the map when listeners run.
        this.listeners.forEach(it -> {
          try {
            it.onRegister(user);
          } catch (final Exception e) {
            e.printStackTrace();
          }
        });
      }

      private void onQuit(@NotNull final Messaging.ServerMessage serverMessage, @NotNull final Player.QuitEvent event) {
        final Definition.NonPositionalNetworkUser user = Definition.NonPositionalNetworkUser.of(event.getUser());
        // Removal happens before listeners run, so user(id) is already empty inside onUnregister.
        // Unlike login, every quit event removes and notifies, even for an id that was never
        // added.
        this.removeUser(user);
        this.listeners.forEach(it -> {
          try {
            it.onUnregister(user);
          } catch (final Exception e) {
            e.printStackTrace();
          }
        });
      }
    }
}
