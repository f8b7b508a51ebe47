/*
 * Checks that a composite closes what was bound to it newest first. It keeps going after one
 * closer throws, and closeUnchecked then ends by throwing that IllegalStateException.
 */
package tr.com.renvolin.terminable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

final class CompositeTerminableTest {

  @Test
  void closesWhatItHoldsNewestFirst() {
    final List<String> closed = new ArrayList<>();
    final var terminable = CompositeTerminable.simple();
    terminable.bind(() -> closed.add("a"));
    terminable.bindModule(consumer -> consumer.bind(() -> {
      closed.add("b");
      throw new IllegalStateException("b");
    }));
    ((Terminable) () -> closed.add("c")).bindWith(terminable);
    assertThrows(IllegalStateException.class, terminable::closeUnchecked);
    assertEquals(List.of("c", "b", "a"), closed);
  }
}
