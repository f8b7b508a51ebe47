package tr.com.renvolin.terminable;

import org.jetbrains.annotations.NotNull;

/**
 * an {@link AutoCloseable} that can be written as a lambda and bound to a {@link TerminableConsumer}.
 */
@FunctionalInterface
public interface Terminable extends AutoCloseable {

  /**
   * binds this to the given consumer, so it closes when the consumer closes.
   *
   * @param consumer the consumer to bind with.
   */
  default void bindWith(@NotNull final TerminableConsumer consumer) {
    consumer.bind(this);
  }

  /**
   * closes this, rethrowing a checked failure as a runtime exception.
   */
  default void closeUnchecked() {
    try {
      this.close();
    } catch (final RuntimeException e) {
      throw e;
    } catch (final Exception e) {
      throw new RuntimeException(e);
    }
  }
}
