/*
 * Collects log entries for one server and publishes them on demand: log() builds a Logging.Log
 * stamped with the server name and the current time in epoch milliseconds, and push() sends every
 * queued entry to the "public-api" channel through ApiMessenger in arrival order.
 */
package tr.com.renvolin.infumialib.log;

import com.google.common.collect.Queues;

import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.messengers.ApiMessenger;
import tr.com.renvolin.infumialib.proto.Logging;

public final class LogService {

  /**
   * Entries wait here until push() drains them; log() itself never publishes anything. A concurrent
   * queue, since log() may add while push() drains it on another thread.
   */
  private final Queue<Logging.Log> logs = Queues.newConcurrentLinkedQueue();

  @NotNull
  private final String serverName;

  public void log(
    @NotNull final Logging.LogType type,
    @NotNull final String by,
    @NotNull final String message
  ) {
    this.logs.add(
        Logging.Log
          .newBuilder()
          .setServer(this.serverName)
          .setBy(by)
          .setType(type)
          .setMessage(message)
          .setTime(System.currentTimeMillis())
          .build()
      );
  }

  public void push() {
    final var api = ApiMessenger.get();
    // The lock makes concurrent push() calls drain one at a time; log() takes no lock, and entries
    // it adds mid-drain are sent by this same loop.
    synchronized (this.logs) {
      Logging.@Nullable Log log;
      while ((log = this.logs.poll()) != null) {
        api.publish("public-api", log);
      }
    }
  }

  public LogService(@NotNull final String serverName) {
    if (serverName == null) {
      throw new NullPointerException("serverName is marked non-null but is null");
    }
    this.serverName = serverName;
  }
}
