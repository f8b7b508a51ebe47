package tr.com.renvolin.terminable;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.jetbrains.annotations.NotNull;

/**
 * a {@link Terminable} that holds other closeables and closes them, newest first, when closed.
 */
public interface CompositeTerminable extends Terminable, TerminableConsumer {

  /**
   * creates a simple composite terminable.
   *
   * @return a freshly created composite terminable.
   */
  @NotNull
  static CompositeTerminable simple() {
    return new Impl();
  }

  /**
   * a simple implementation of {@link CompositeTerminable}.
   */
  final class Impl implements CompositeTerminable {

    /**
     * the closeables, newest first.
     */
    private final Deque<AutoCloseable> closeables = new ConcurrentLinkedDeque<>();

    @NotNull
    @Override
    public <T extends AutoCloseable> T bind(@NotNull final T closeable) {
      this.closeables.push(closeable);
      return closeable;
    }

    @Override
    public void close() throws Exception {
      // Every closeable is closed even when one fails; the first failure is thrown at the end with
      // the later ones suppressed in it.
      Exception failure = null;
      AutoCloseable closeable;
      while ((closeable = this.closeables.poll()) != null) {
        try {
          closeable.close();
        } catch (final Exception e) {
          if (failure == null) {
            failure = e;
          } else {
            failure.addSuppressed(e);
          }
        }
      }
      if (failure != null) {
        throw failure;
      }
    }
  }
}
