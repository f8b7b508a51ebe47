/*
 * Paper account hook that lets every account creation through, so a new account never blocks a
 * login.
 */
package tr.com.renvolin.infumialib.platform.paper.account;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.account.Account;
import tr.com.renvolin.infumialib.account.AccountHandler;
import tr.com.renvolin.infumialib.account.LoginResult;

public final class BukkitAccountHandler implements AccountHandler {

  @Override
  @NotNull
  public LoginResult onAccountCreate(@NotNull final Account account) {
    // No checks run here, so creation cannot fail.
    return LoginResult.succeed();
  }
}
