/*
 * Stand-in for the vendored dependency loader's builder (slimjar's ApplicationBuilder, which no
 * registry serves under this package). The plugin's dependencies come with its classpath here, so
 * it downloads and loads nothing.
 */
package tr.com.renvolin.infumialib.slimjar.app.builder;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.slimjar.logging.ProcessLogger;

/**
 * builds an application whose dependencies are appended to the running class loader.
 */
public final class ApplicationBuilder {

  @NotNull
  private final String name;

  @Nullable
  private ProcessLogger logger;

  @Nullable
  private Path downloadDirectoryPath;

  private ApplicationBuilder(@NotNull final String name) {
    this.name = name;
  }

  /**
   * a builder that appends the dependencies to the running class loader.
   *
   * @param name the application name.
   *
   * @return the builder.
   */
  @NotNull
  public static ApplicationBuilder appending(@NotNull final String name) {
    return new ApplicationBuilder(name);
  }

  @NotNull
  public ApplicationBuilder logger(@NotNull final ProcessLogger logger) {
    this.logger = logger;
    return this;
  }

  @NotNull
  public ApplicationBuilder downloadDirectoryPath(@NotNull final Path downloadDirectoryPath) {
    this.downloadDirectoryPath = downloadDirectoryPath;
    return this;
  }

  /**
   * resolves the dependencies: they are all on the classpath already, so nothing is downloaded.
   *
   * @throws IOException never here; the loader throws it when a download fails.
   * @throws ReflectiveOperationException never here; the loader throws it when appending fails.
   * @throws URISyntaxException never here; the loader throws it on a bad repository address.
   * @throws NoSuchAlgorithmException never here; the loader throws it when checksums can't be made.
   */
  public void build()
    throws IOException, ReflectiveOperationException, URISyntaxException, NoSuchAlgorithmException {
    if (this.logger != null) {
      this.logger.log("{0}: dependencies come with the classpath, nothing to download into {1}",
        this.name, this.downloadDirectoryPath);
    }
  }
}
