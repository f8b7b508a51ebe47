package tr.com.renvolin.infumialib.http;

import org.jetbrains.annotations.NotNull;

/**
 * a base of the HTTP APIs of one path under an address.
 */
public abstract class HttpApi {

  @NotNull
  private final String address;

  @NotNull
  private final String path;

  /**
   * ctor.
   *
   * @param address the address of the service, such as {@code http://host:port}.
   * @param path the path of the API under the address.
   */
  protected HttpApi(@NotNull final String address, @NotNull final String path) {
    this.address = address;
    this.path = path;
  }

  /**
   * creates the address of the given sub path of the API.
   *
   * @param sub the sub path.
   *
   * @return address, "address/path/sub".
   */
  @NotNull
  protected final String path(@NotNull final String sub) {
    return "%s/%s/%s".formatted(this.address, this.path, sub);
  }
}
