package tr.com.renvolin.infumialib.account;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.registries.Registry;

/**
 * an interface that holds active accounts.
 */
public interface AccountStore {

  /**
   * creates an account store.
   *
   * @return account store.
   */
  @NotNull
  static AccountStore create() {
    return new Impl();
  }

  /**
   * fetches the account of given uuid.
   *
   * @param uniqueId the user unique id.
   *
   * @return account.
   */
  @NotNull
  Optional<Account> get(@NotNull String uniqueId);

  /**
   * saves the given account to the account store.
   *
   * @param account the account to save.
   */
  void put(@NotNull Account account);

  /**
   * removes the account of given uuid.
   *
   * @param uniqueId the account to remove.
   */
  void remove(@NotNull String uniqueId);

  final class Impl implements AccountStore {

    /**
     * Keyed by the unique id text, which is what Account.key() returns.
     */
    private final Registry<String, Account> registry = new Registry<>();

    private Impl() {
    }

    @Override
    @NotNull
    public Optional<Account> get(@NotNull final String uniqueId) {
      return this.registry.get(uniqueId);
    }

    @Override
    public void put(@NotNull final Account account) {
      // Only the account is passed. Later get and remove calls find it by its unique id, so put
      // must come after the id is final.
      this.registry.register(account);
    }

    @Override
    public void remove(@NotNull final String uniqueId) {
      this.registry.unregister(uniqueId);
    }
  }
}
