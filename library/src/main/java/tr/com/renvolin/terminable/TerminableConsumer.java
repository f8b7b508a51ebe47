package tr.com.renvolin.terminable;

import org.jetbrains.annotations.NotNull;

/**
 * an object that takes {@link AutoCloseable}s and closes them when it is closed itself.
 */
public interface TerminableConsumer {

  /**
   * binds the given closeable to this.
   *
   * @param closeable the closeable to bind.
   * @param <T> type of the closeable.
   *
   * @return the given closeable.
   */
  @NotNull
  <T extends AutoCloseable> T bind(@NotNull T closeable);

  /**
   * sets the given module up on this.
   *
   * @param module the module to set up.
   * @param <T> type of the module.
   *
   * @return the given module.
   */
  @NotNull
  default <T extends TerminableModule> T bindModule(@NotNull final T module) {
    module.setup(this);
    return module;
  }
}
