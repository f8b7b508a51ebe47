package tr.com.renvolin.infumialib.http;

import com.google.protobuf.GeneratedMessageV3;

import java.util.concurrent.CompletableFuture;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

/**
 * a class that allows creating async http apis.
 */
@RequiredArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class AsyncHttpApi {

  /**
   * the address.
   */
  @NotNull
  private final String address;

  /**
   * the path.
   */
  @NotNull
  private final String path;

  /**
   * deletes the given path.
   *
   * @param path the path to delete.
   *
   * @return the response future.
   */
  @NotNull
  protected final CompletableFuture<Boolean> delete(@NotNull final String path) {
    // Runs on the common ForkJoinPool, since no executor is given. An exception thrown by the
    // request completes the future exceptionally instead of reaching the caller.
    // ProtobufHttp.create() is called on every request.
    return CompletableFuture.supplyAsync(() -> ProtobufHttp.create().delete(this.path(path)));
  }

  /**
   * gets the given path.
   *
   * @param path the path to get.
   * @param defaultInstance the default instance.
   * @param <T> type of the response
   *
   * @return the response future.
   */
  @NotNull
  protected final <T extends GeneratedMessageV3> CompletableFuture<T> get(@NotNull final String path, @NotNull final T defaultInstance) {
    // defaultInstance fixes the response type T. The future is typed by it.
    return CompletableFuture.supplyAsync(() -> ProtobufHttp.create().get(this.path(path), defaultInstance));
  }


  /**
   * posts the given path.
   *
   * @param path the path to post.
   * @param defaultInstance the default instance
   * @param <T> type of the default instance
   *
   * @return the response future.
   */
  @NotNull
  protected final <T extends GeneratedMessageV3> CompletableFuture<Boolean> post(@NotNull final String path, @NotNull final T defaultInstance) {
    return CompletableFuture.supplyAsync(() -> ProtobufHttp.create().post(this.path(path), defaultInstance));
  }


  /**
   * posts the given path.
   *
   * @param path the path to post.
   * @param defaultInstance the default instance.
   * @param body the body to send.
   * @param <T> type of the response
   * @param <B> type of the body
   *
   * @return the response future.
   */
  @NotNull
  protected final <T extends GeneratedMessageV3, B extends GeneratedMessageV3> CompletableFuture<T> post(@NotNull final String path, @NotNull final T defaultInstance,
                                                                                                         @NotNull final B body) {
    return CompletableFuture.supplyAsync(() -> ProtobufHttp.create().post(this.path(path), defaultInstance, body));
  }


  /**
   * generates the given path string.
   *
   * @param path the path to generate.
   *
   * @return generated path.
   */
  @NotNull
  private String path(@NotNull final String path) {
    return String.format("%s/%s/%s", this.address, this.path, path);
  }
}
