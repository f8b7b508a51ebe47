package tr.com.renvolin.infumialib.common;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that reads settings from the environment variables.
 */
public interface Envs {

  /**
   * fetches the environment variable of the given name.
   *
   * @param name the name of the variable.
   * @param def the value when the variable is not set.
   *
   * @return the value of the variable.
   */
  @NotNull
  static String get(@NotNull final String name, @NotNull final String def) {
    final var value = System.getenv(name);
    return value == null ? def : value;
  }

  /**
   * fetches the environment variable of the given name as an int.
   *
   * @param name the name of the variable.
   * @param def the value when the variable is not set.
   *
   * @return the value of the variable.
   */
  static int getInt(@NotNull final String name, final int def) {
    final var value = System.getenv(name);
    return value == null ? def : Integer.parseInt(value);
  }
}
