package tr.com.renvolin.infumialib.account;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.dynamism.DynamicRegistry;
import tr.com.renvolin.infumialib.dynamism.DynamicStore;

/**
 * an interface that holds an account.
 */
public interface Account extends Definition.DynamicStoreHolder, Definition.Name, Definition.UniqueIdText, Definition.Key<String> {

  /**
   * creates an account with given parameters.
   *
   * @param registry the registry to use.
   * @param chain    the login chain.
   *
   * @return opened account.
   */
  @NotNull
  static Account create(@NotNull final DynamicRegistry registry, @NotNull final Definition.LoginChain chain) {
    return Account.create(
      registry,
      chain.name(),
      chain.uniqueId()
    );
  }

  /**
   * creates an account with given parameters.
   *
   * @param registry the registry to use.
   * @param name     the name of the user.
   * @param uniqueId the unique id of the user.
   *
   * @return opened account.
   */
  @NotNull
  static Account create(@NotNull final DynamicRegistry registry, @NotNull final String name, @NotNull final String uniqueId) {
    return new Impl(registry, name, uniqueId);
  }

  /**
   * Accounts are keyed by their unique id text, so the id passed to AccountStore.get and
   * AccountStore.remove is the same value this returns.
   */
  @Override
  @NotNull
  default String key() {
    return this.uniqueId();
  }

  /**
   * All fields are final and set once in the constructor.
   */
  final class Impl implements Account {
    @NotNull
    private final DynamicStore dynamicStore;
    @NotNull
    private final String name;
    @NotNull
    private final String uniqueId;

    private Impl(@NotNull final DynamicRegistry registry, @NotNull final String name, @NotNull final String uniqueId) {
      // Each account gets its own new dynamic store built from the given registry. Two accounts
      // never share one.
      this.dynamicStore = DynamicStore.empty(registry);
      this.name = name;
      this.uniqueId = uniqueId;
    }

    @Override
    @NotNull
    public DynamicStore dynamicStore() {
      return this.dynamicStore;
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
