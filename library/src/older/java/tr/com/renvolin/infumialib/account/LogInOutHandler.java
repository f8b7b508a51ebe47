package tr.com.renvolin.infumialib.account;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.misc.LoginChain;

/**
 * Callbacks for a login, which must yield a LoginResult, and for an account quitting.
 */
public interface LogInOutHandler {

  /**
   * on login.
   *
   * @param info the info.
   *
   * @return result.
   */
  @NotNull
  LoginResult onLogin(@NotNull final LoginChain info);

  /**
   * on quit.
   *
   * @param account the account.
   */
  void onQuit(@NotNull final Account account);
}
