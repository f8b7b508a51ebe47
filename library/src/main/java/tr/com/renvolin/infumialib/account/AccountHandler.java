package tr.com.renvolin.infumialib.account;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that handles account initialization.
 */
public interface AccountHandler {

  /**
   * handles the log in of given parameters.
   *
   * @param account the account that has opened.
   *
   * @return login result.
   */
  @NotNull
  LoginResult onAccountCreate(@NotNull Account account);
}
