/*
 * Single shared messenger on the "api" channel, built when the class loads, which also opens its
 * Redis subscription then.
 */
package tr.com.renvolin.infumialib.messengers;

import org.jetbrains.annotations.NotNull;

public final class ApiMessenger extends Messenger.Base {

  @NotNull
  private static final ApiMessenger INSTANCE = new ApiMessenger();

  private ApiMessenger() {
    super("api");
  }

  @NotNull
  public static ApiMessenger get() {
    return ApiMessenger.INSTANCE;
  }
}
