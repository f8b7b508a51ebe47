package tr.com.renvolin.infumialib.files;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.ConfigurateException;
import org.spongepowered.configurate.jackson.JacksonConfigurationLoader;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;
import org.spongepowered.configurate.objectmapping.meta.Comment;
import org.spongepowered.configurate.objectmapping.meta.Setting;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;

/**
 * the config of the library, {@code config.json}. The static instance starts with the defaults,
 * so it can be read before init.
 */
@ConfigSerializable
public final class RenvolinConfig {

  @NotNull
  private static RenvolinConfig instance = new RenvolinConfig();

  @Setting
  @Comment("The address of the API service.")
  private String apiEndpoint = "http://public-api.api.svc.cluster.local:8080";

  @Setting
  @Comment("Checks update for the Renvolin library plugin.")
  private boolean checkForUpdate = true;

  @Setting
  @Comment("Whether this server joins the cluster (Redis, Kubernetes, gRPC) or not.")
  private boolean clusterMode = false;

  @Setting
  @Comment("The description of this server.")
  private String description = "A Renvolin server";

  private RenvolinConfig() {
  }

  /**
   * reads config.json, maps it onto this class, then writes it back so that keys absent from the
   * file appear with their defaults.
   *
   * @param directory the directory of the file.
   *
   * @throws ConfigurateException if the file cannot be read or written.
   */
  public static void init(@NotNull final Path directory) throws ConfigurateException {
    final var loader = JacksonConfigurationLoader.builder()
      .path(directory.resolve("config.json"))
      .defaultOptions(o -> o
        .implicitInitialization(false)
        .serializers(b -> b.registerAll(RenvolinCollection.COLLECTION)))
      .build();
    final var node = loader.load();
    final var config = node.get(RenvolinConfig.class, new RenvolinConfig());
    node.set(RenvolinConfig.class, config);
    loader.save(node);
    RenvolinConfig.instance = config;
  }

  /**
   * gets the instance.
   *
   * @return the instance.
   */
  @NotNull
  public static RenvolinConfig instance() {
    return RenvolinConfig.instance;
  }

  /**
   * the address of the API service.
   *
   * @return api endpoint.
   */
  @NotNull
  public String apiEndpoint() {
    return this.apiEndpoint;
  }

  /**
   * checks for update.
   *
   * @return checks for update.
   */
  public boolean checkForUpdate() {
    return this.checkForUpdate;
  }

  /**
   * cluster mode.
   *
   * @return cluster mode.
   */
  public boolean clusterMode() {
    return this.clusterMode;
  }

  /**
   * the description of this server.
   *
   * @return description.
   */
  @NotNull
  public String description() {
    return this.description;
  }
}
