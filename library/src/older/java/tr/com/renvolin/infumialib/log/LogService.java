package tr.com.renvolin.infumialib.log;

import com.google.common.collect.Queues;

import java.util.Queue;

import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.proto.Log;
import tr.com.renvolin.infumialib.proto.LogType;

/**
 * Buffers log entries in memory. Each entry is stamped with the server name given at construction.
 */
@RequiredArgsConstructor
public final class LogService {

  /**
   * the logs.
   */
  private final Queue<Log> logs = Queues.newArrayDeque();

  /**
   * the server name.
   */
  @NotNull
  private final String serverName;

  /**
   * logs the given information.
   *
   * @param type the type.
   * @param by the by.
   * @param message the message.
   */
  public void log(
    @NotNull final LogType type,
    @NotNull final String by,
    @NotNull final String message) {
    // Time is taken when the entry is queued, in epoch milliseconds.
    this.logs.add(
      Log.newBuilder()
        .setServer(this.serverName)
        .setBy(by)
        .setType(type)
        .setMessage(message)
        .setTime(System.currentTimeMillis())
        .build());
  }

  public void push() {
    synchronized (this.logs) {

    }
  }
}
