/*
 * Registers the command built by TpaCommand for the given plugin on the shared dispatcher, then
 * refreshes the dispatcher.
 */
package tr.com.renvolin.infumialib.platform.paper.commands;

import com.karuslabs.commons.command.dispatcher.Dispatcher;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.Renvolin;
import tr.com.renvolin.infumialib.platform.paper.RenvolinLib;

public interface Commands {

  static void register(@NotNull final RenvolinLib plugin) {
    final Dispatcher dispatcher = Renvolin.dispatcher();
    dispatcher.register(TpaCommand.command(plugin));
    // Runs after register so that the refresh includes the newly added command.
    dispatcher.update();
  }
}
