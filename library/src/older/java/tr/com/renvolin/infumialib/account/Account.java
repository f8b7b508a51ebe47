package tr.com.renvolin.infumialib.account;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.misc.Definitions;
import tr.com.renvolin.infumialib.misc.LoginChain;

/**
 * An account's key is its unique id, not its name. Two accounts with the same unique id share a
 * key even when their names differ.
 */
public interface Account extends Definitions.Name, Definitions.UniqueIdText, Definitions.Key<String> {

  /**
   * Creates a new account.
   *
   * @param login the login chain.
   *
   * @return a new account.
   */
  @NotNull
  static Account create(
    @NotNull final LoginChain login
  ) {
    // Only the name and unique id are taken from the login chain.
    return create(login.name(), login.uniqueId());
  }

  /**
   * Creates a new account.
   *
   * @param name the name of the account.
   * @param uniqueId the unique id of the account.
   *
   * @return a new account.
   */
  @NotNull
  static Account create(
    @NotNull final String name,
    @NotNull final String uniqueId
  ) {
    return new Impl(name, uniqueId);
  }

  @Override
  @NotNull
  default String key() {
    return this.uniqueId();
  }

  /**
   * Immutable holder whose fields are set once. The constructor is private, so instances come only
   * from create.
   */
  final class Impl implements Account {

    /**
     * the name.
     */
    @NotNull
    private final String name;

    /**
     * the unique id.
     */
    @NotNull
    private final String uniqueId;

    private Impl(
      @NotNull final String name,
      @NotNull final String uniqueId) {
      this.name = name;
      this.uniqueId = uniqueId;
    }

    @Override
    @NotNull
    public String name() {
      return this.name;
    }

    @Override
    @NotNull
    public String uniqueId() {
      return this.uniqueId;
    }
  }
}
