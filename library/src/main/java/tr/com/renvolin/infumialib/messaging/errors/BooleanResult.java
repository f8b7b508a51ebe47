/*
 * Result holding an immediate error or a supplier that later yields a Boolean and an error; the
 * no-argument form has no error and yields two nulls.
 */
package tr.com.renvolin.infumialib.messaging.errors;

import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.proto.Definitions;

public record BooleanResult(
  Definitions.@Nullable Error error,
  @Nullable Supplier<Pair<@Nullable Boolean, Definitions.@Nullable Error>> supplier
) {

  public BooleanResult() {
    this(null, () -> Pair.of(null, null));
  }
}
