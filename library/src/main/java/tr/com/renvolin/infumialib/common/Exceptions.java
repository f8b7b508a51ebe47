package tr.com.renvolin.infumialib.common;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * an interface that holds the precondition checks.
 */
public interface Exceptions {

  /**
   * checks the given state.
   *
   * @param state the state to check.
   * @param message the message of the exception.
   *
   * @throws IllegalStateException if the state is false.
   */
  @Contract("false, _ -> fail")
  static void checkState(final boolean state, @NotNull final String message) {
    if (!state) {
      throw new IllegalStateException(message);
    }
  }

  /**
   * checks that the given value is not null.
   *
   * @param value the value to check.
   * @param message the message of the exception.
   * @param <T> the type of the value.
   *
   * @return the value.
   *
   * @throws NullPointerException if the value is null.
   */
  @NotNull
  @Contract("null, _ -> fail")
  static <T> T checkNotNull(@Nullable final T value, @NotNull final String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }
}
