package tr.com.renvolin.infumialib.account;

import net.kyori.adventure.text.TextComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * an interface that represents the login result.
 */
public interface LoginResult {

  /**
   * creates an error result.
   *
   * @return an error result.
   */
  @NotNull
  static LoginResult error() {
    // The reason stays null, as it does for succeed().
    return LoginResult.error(null);
  }

  /**
   * creates an error result.
   *
   * @param reason the reason of the error.
   *
   * @return an error result.
   */
  @NotNull
  static LoginResult error(@Nullable final TextComponent reason) {
    return new Impl(false, reason);
  }

  /**
   * creates a successful result.
   *
   * @return a successful result.
   */
  @NotNull
  static LoginResult succeed() {
    return new Impl(true, null);
  }

  /**
   * accepts the pending login request.
   *
   * @return self login result.
   */
  @NotNull
  default LoginResult accept() {
    // Also clears the reason, so an accepted result never carries an earlier rejection text.
    return this
      .done(true)
      .reason(null);
  }

  /**
   * sets the done status to given flag.
   *
   * @param done whether if it's done.
   *
   * @return self login result.
   */
  @NotNull
  LoginResult done(boolean done);

  /**
   * fetches the done flag.
   *
   * @return done flag.
   */
  boolean done();

  /**
   * fetches the error reason.
   * valid only if {@link #done()} is {@code false}
   *
   * @return reason of the error.
   */
  @NotNull
  TextComponent reason();

  /**
   * sets the error reason.
   *
   * @param reason the reason to set.
   *
   * @return self login result.
   */
  @NotNull
  LoginResult reason(@Nullable TextComponent reason);

  /**
   * rejects the pending login request.
   *
   * @return self login result.
   */
  @NotNull
  default LoginResult reject() {
    return this.reject(null);
  }

  /**
   * rejects the pending login request with given reason.
   *
   * @param reason the reason to set.
   *
   * @return self login result.
   */
  @NotNull
  default LoginResult reject(@Nullable final TextComponent reason) {
    // Sets done to false. A null reason replaces any earlier reason.
    return this
      .done(false)
      .reason(reason);
  }

  /**
   * Mutable. done(boolean), reason(...), accept() and reject() change this instance and return it,
   * so a result that is shared between callers changes for all of them.
   */
  final class Impl implements LoginResult {
    private boolean done;
    @Nullable
    private TextComponent reason;

    @Override
    public boolean done() {
      return this.done;
    }

    @Override
    @Nullable
    public TextComponent reason() {
      return this.reason;
    }

    @Override
    public Impl done(final boolean done) {
      this.done = done;
      return this;
    }

    @Override
    public Impl reason(@Nullable final TextComponent reason) {
      this.reason = reason;
      return this;
    }

    /**
     * true means the login may go on. The login code treats false as a rejection.
     */
    private Impl(final boolean done, @Nullable final TextComponent reason) {
      this.done = done;
      this.reason = reason;
    }
  }
}
