package tr.com.renvolin.infumialib.platform.velocity.api.files;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.ConfigurateException;
import org.spongepowered.configurate.ConfigurationOptions;
import org.spongepowered.configurate.hocon.HoconConfigurationLoader;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;

/**
 * a class that holds velocity config options.
 */
@SuppressWarnings("FieldMayBeFinal")
@ConfigSerializable
public final class VelocityConfig {
  /**
   * the instance of config.
   */
  @NotNull
  private static VelocityConfig instance = new VelocityConfig();

  /**
   * ctor.
   */
  private VelocityConfig() {
  }

  /**
   * gets the instance of config.
   *
   * @return instance of config.
   */
  @NotNull
  public static VelocityConfig instance() {
    // Never null: holds the default-built instance from class load unless it is replaced.
    return VelocityConfig.instance;
  }

  /**
   * loads the config.
   *
   * @param folder the folder of config to load.
   *
   * @throws ConfigurateException if something goes wrong.
   */
  public static void init(@NotNull final Path folder) throws ConfigurateException {
    final var loader = HoconConfigurationLoader.builder()
      .path(folder.resolve("velocity.conf"))
      .defaultOptions(VelocityConfig::configure)
      .build();
    final var node = loader.load();
    final var config = node.get(VelocityConfig.class, new VelocityConfig());
    node.set(VelocityConfig.class, config);
    loader.save(node);
    VelocityConfig.instance = config;
  }

  /**
   * configures the configuration options.
   *
   * @param options the options to configure.
   *
   * @return a configured options.
   */
  @NotNull
  private static ConfigurationOptions configure(@NotNull ConfigurationOptions options) {
    // With implicit initialization off, nodes missing from the file are not filled with
    // default-constructed values, and the shared serializer collection is registered for every
    // load.
    return options
      .implicitInitialization(false)
      .serializers(builder -> builder.registerAll(RenvolinCollection.COLLECTION));
  }
}
