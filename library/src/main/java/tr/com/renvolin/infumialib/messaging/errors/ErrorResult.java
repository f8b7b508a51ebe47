/*
 * holds an operation's outcome as an immediate error, a deferred supplier that later yields a
 * value and error pair, or both; the constructor demands at least one, and the accessors return
 * the stored fields as they are.
 */
package tr.com.renvolin.infumialib.messaging.errors;

import com.google.common.base.Preconditions;

import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.proto.Definitions;

public abstract class ErrorResult<T> {

  @Nullable
  private final Definitions.Error error;

  @Nullable
  private final Supplier<@NotNull Pair<@Nullable T, Definitions.@Nullable Error>> supplier;

  @Contract("null, null -> fail")
  protected ErrorResult(
    @Nullable final Definitions.Error error,
    @Nullable final Supplier<@NotNull Pair<@Nullable T, Definitions.@Nullable Error>> supplier
  ) {
    // passing null for both throws IllegalStateException, so a subclass can never hold neither;
    // error alone or supplier alone passes.
    Preconditions.checkState(
      error != null || supplier != null,
      "Both error and supplier are null!"
    );
    this.error = error;
    this.supplier = supplier;
  }

  @Nullable
  public Definitions.Error error() {
    return this.error;
  }

  @Nullable
  public Supplier<@NotNull Pair<@Nullable T, Definitions.@Nullable Error>> supplier() {
    return this.supplier;
  }
}
