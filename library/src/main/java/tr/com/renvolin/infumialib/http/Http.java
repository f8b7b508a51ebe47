package tr.com.renvolin.infumialib.http;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that holds the HTTP requests.
 */
public interface Http {

  /**
   * the shared HTTP client.
   */
  HttpClient CLIENT = HttpClient.newHttpClient();

  /**
   * fetches the body of the given address.
   *
   * @param uri the address to fetch.
   *
   * @return the body, or empty when the answer is not a success.
   *
   * @throws IOException if the request fails.
   * @throws InterruptedException if the request is interrupted.
   */
  @NotNull
  static Optional<String> getString(@NotNull final URI uri) throws IOException, InterruptedException {
    final var response = Http.CLIENT.send(HttpRequest.newBuilder(uri).GET().build(), HttpResponse.BodyHandlers.ofString());
    final var status = response.statusCode();
    return status >= 200 && status < 300 ? Optional.of(response.body()) : Optional.empty();
  }
}
