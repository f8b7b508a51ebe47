/*
 * Callback told when a server tracker registers or unregisters a server's info.
 */
package tr.com.renvolin.infumialib.tracker;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;

public interface ServerListener {

    void onRegister(@NotNull final Definition.ServerInfo info);

    void onUnregister(@NotNull final Definition.ServerInfo info);
}
