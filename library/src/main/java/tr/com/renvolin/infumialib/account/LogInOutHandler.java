package tr.com.renvolin.infumialib.account;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;

/**
 * an interface that handles login and logout.
 */
public interface LogInOutHandler {

  /**
   * handles the log in of given parameters.
   *
   * @param chain the login chain to handle.
   *
   * @return login result.
   */
  @NotNull
  LoginResult onLogin(@NotNull Definition.LoginChain chain);

  /**
   * handles the log out of given parameters.
   *
   * @param account the account to handle.
   */
  void onQuit(@NotNull Account account);
}
