package tr.com.renvolin.infumialib.account;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.dynamism.DynamicRegistry;
import tr.com.renvolin.infumialib.dynamism.defaults.DynamicLanguage;
import tr.com.renvolin.infumialib.log.LogService;
import tr.com.renvolin.infumialib.proto.Logging;

/**
 * an interface that helps us login/logout users globally.
 */
public interface LogInOut extends Definition.AccountStoreHolder, LogInOutHandler {

  /**
   * creates a log in out helper.
   *
   * @param accountStore    the store that is holding the accounts.
   * @param logService      the service to log.
   * @param dynamicRegistry the dynamic registry to provide dynamic parameters.
   *
   * @return a log in out helper.
   */
  @NotNull
  static LogInOut create(
    @NotNull final AccountStore accountStore,
    @NotNull final LogService logService,
    @NotNull final DynamicRegistry dynamicRegistry
  ) {
    return new Impl(accountStore, logService, dynamicRegistry);
  }

  /**
   * fetches the account handlers.
   *
   * @return account handlers.
   */
  @NotNull
  ObjectList<AccountHandler> accountHandlers();

  /**
   * adds an account handler.
   *
   * @param handler the handler to add.
   */
  void addAccountHandler(@NotNull AccountHandler handler);

  /**
   * Handlers run in the order they were added. At login, the first handler whose result is not
   * done stops the rest from being asked.
   */
  void addLogInOutHandler(@NotNull LogInOutHandler handler);

  /**
   * fetches the log in out handlers.
   *
   * @return log in out handlers.
   */
  @NotNull
  ObjectList<LogInOutHandler> logInOutHandlers();

  /**
   * This implementation is itself a LogInOutHandler. Its onLogin and onQuit run every registered
   * handler in the order they were added.
   */
  final class Impl implements LogInOut {

    private final ObjectList<AccountHandler> accountHandlers = new ObjectArrayList<>();
    @NotNull
    private final AccountStore accountStore;
    /**
     * Holds the unique ids whose login is in progress and the ids whose quit is in progress.
     * Concurrent sets, because logins and quits for different users may run on different threads.
     */
    private final Set<String> joining = ConcurrentHashMap.newKeySet();
    private final ObjectList<LogInOutHandler> logInOutHandlers = new ObjectArrayList<>();
    @NotNull
    private final LogService logService;
    private final Set<String> quiting = ConcurrentHashMap.newKeySet();
    @NotNull
    private final DynamicRegistry registry;

    private Impl(
      @NotNull final AccountStore accountStore,
      @NotNull final LogService logService,
      @NotNull final DynamicRegistry registry
    ) {
      // The NotNull annotations are not enforced at runtime, so nulls are rejected here rather
      // than failing on first use.
      if (accountStore == null) {
        throw new NullPointerException("accountStore is marked non-null but is null");
      }
      if (logService == null) {
        throw new NullPointerException("logService is marked non-null but is null");
      }
      if (registry == null) {
        throw new NullPointerException("registry is marked non-null but is null");
      }
      this.accountStore = accountStore;
      this.logService = logService;
      this.registry = registry;
    }

    @Override
    @NotNull
    public AccountStore accountStore() {
      return this.accountStore;
    }

    @Override
    @NotNull
    public ObjectList<AccountHandler> accountHandlers() {
      // This is a read-only view, so handlers added later still show up in it.
      return ObjectLists.unmodifiable(this.accountHandlers);
    }

    @Override
    public void addAccountHandler(@NotNull final AccountHandler handler) {
      this.accountHandlers.add(handler);
    }

    @Override
    public void addLogInOutHandler(@NotNull final LogInOutHandler handler) {
      this.logInOutHandlers.add(handler);
    }

    @Override
    @NotNull
    public ObjectList<LogInOutHandler> logInOutHandlers() {
      return ObjectLists.unmodifiable(this.logInOutHandlers);
    }

    @Override
    @NotNull
    public LoginResult onLogin(@NotNull final Definition.LoginChain chain) {
      final var uniqueId = chain.uniqueId();
      // A login is refused while quit handlers for the same id are still running. Once the quit
      // finishes, the account is removed and a new login can proceed.
      if (this.quiting.contains(uniqueId)) {
        return LoginResult.error();
      }
      // Marked before any handler runs, in one step with the check, so a second login for an id
      // that is already joining gets an error with no reason. The finally block always clears the
      // mark, even if a handler throws, so a failed login never blocks later attempts.
      if (!this.joining.add(uniqueId)) {
        return LoginResult.error();
      }
      try {
        // The elapsed time covers every handler plus account creation, and it is logged only for a
        // successful login.
        final var now = System.currentTimeMillis();
        final var result = this.onLogin0(chain);
        if (result.done()) {
          this.logService.log(
            Logging.LogType.PLAYER_JOIN,
            uniqueId,
            "%s@%s logged in took %sms!".formatted(chain.name(), chain.address(), System.currentTimeMillis() - now)
          );
        }
        return result;
      } catch (final Exception e) {
        // The exception message, or the exception itself when it has none, becomes both the log
        // text and the reason returned to the caller.
        final var error = Objects.requireNonNullElseGet(e.getMessage(), e::toString);
        this.logService.log(
          Logging.LogType.ERROR,
          uniqueId,
          "An error occurred when the user %s:%s join. Error: %s".formatted(chain.name(), chain.address(), error)
        );
        return LoginResult.error(Component.text(error));
      } finally {
        this.joining.remove(uniqueId);
      }
    }

    @Override
    public void onQuit(@NotNull final Account account) {
      final var uniqueId = account.uniqueId();
      // Marking the id here makes onLogin reject logins for the same id until the quit handlers
      // finish.
      this.quiting.add(uniqueId);
      try {
        // A handler that throws is reported and the remaining handlers still run.
        for (final var handler : this.logInOutHandlers) {
          try {
            handler.onQuit(account);
          } catch (final Exception exception) {
            exception.printStackTrace();
          }
        }
      } finally {
        // Runs even if a handler threw, so a quit always drops the stored account and clears the
        // mark.
        this.accountStore.remove(account.key());
        this.quiting.remove(uniqueId);
      }
    }

    @NotNull
    private LoginResult onLogin0(@NotNull final Definition.LoginChain chain) {
      // An account that is already stored for this id makes the login fail with no reason.
      return this.accountStore
        .get(chain.uniqueId())
        .map(account -> {
          account.dynamicStore().dynamic(DynamicLanguage.class).getLanguage();

          return LoginResult.error();
        })
        .orElseGet(() ->
          this.logInOutHandlers
            .stream()
            .map(handler -> handler.onLogin(chain))
            .filter(loginResult -> !loginResult.done())
            .findFirst()
            .orElseGet(() -> {
              // The account is created only after every login handler accepted. Account handlers
              // see it before it is stored.
              final var account = Account.create(this.registry, chain);
              return this.accountHandlers
                .stream()
                .map(handler -> handler.onAccountCreate(account))
                .filter(loginResult -> !loginResult.done())
                .findFirst()
                .orElseGet(() -> {
                  // The account is stored only when every account handler accepted. A rejected
                  // account is dropped, not stored.
                  this.accountStore.put(account);
                  return LoginResult.succeed();
                });
            })
        );
    }
  }
}
