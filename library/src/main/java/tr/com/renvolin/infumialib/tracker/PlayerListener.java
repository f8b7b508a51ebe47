/*
 * Callback told when a network user is added to or removed from a player tracker.
 */
package tr.com.renvolin.infumialib.tracker;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;

public interface PlayerListener {

    void onRegister(@NotNull Definition.NonPositionalNetworkUser user);

    void onUnregister(@NotNull Definition.NonPositionalNetworkUser user);
}
