/*
 * Stand-in for the vendored dependency loader's logger (slimjar's ProcessLogger, which no
 * registry serves under this package).
 */
package tr.com.renvolin.infumialib.slimjar.logging;

/**
 * takes the loader's messages, which use MessageFormat placeholders such as {0}.
 */
public interface ProcessLogger {

  /**
   * logs a message.
   *
   * @param message the message.
   * @param args the arguments of its placeholders.
   */
  void log(String message, Object... args);

  /**
   * logs a debug message.
   *
   * @param message the message.
   * @param args the arguments of its placeholders.
   */
  void debug(String message, Object... args);
}
