package tr.com.renvolin.terminable;

import org.jetbrains.annotations.NotNull;

/**
 * a part that sets itself up on a {@link TerminableConsumer}, binding what it opens to it.
 */
@FunctionalInterface
public interface TerminableModule {

  /**
   * sets the module up.
   *
   * @param consumer the consumer to bind what the module opens.
   */
  void setup(@NotNull TerminableConsumer consumer);
}
