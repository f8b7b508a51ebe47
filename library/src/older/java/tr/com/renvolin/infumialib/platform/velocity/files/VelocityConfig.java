package tr.com.renvolin.infumialib.platform.velocity.files;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.ConfigurateException;
import org.spongepowered.configurate.hocon.HoconConfigurationLoader;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;

/**
 * a class that represents velocity config.
 */
@ConfigSerializable
public final class VelocityConfig {

  /**
   * the instance.
   */
  @NotNull
  private static VelocityConfig INSTANCE = new VelocityConfig();

  /**
   * initiates the config from the velocity.conf file in the given directory.
   *
   * @param directory the directory to use.
   *
   * @throws ConfigurateException if something goes wrong.
   */
  public static void init(@NotNull final Path directory) throws ConfigurateException {
    final var loader = HoconConfigurationLoader.builder()
      .path(directory.resolve("velocity.conf"))
      .defaultOptions(options -> options.implicitInitialization(false)
        .serializers(builder -> builder.registerAll(RenvolinCollection.COLLECTION)))
      .build();
    final var node = loader.load();
    // a missing or empty file yields a fresh default config instead of null.
    final var config = node.get(VelocityConfig.class, new VelocityConfig());
    // writing the mapped object back fills in any missing keys, so the saved file always holds
    // every field.
    node.set(VelocityConfig.class, config);
    loader.save(node);
    // assigned only after loading and saving succeed; on an exception the previous instance stays.
    INSTANCE = config;
  }

  /**
   * gets the instance.
   *
   * @return the instance.
   */
  @NotNull
  public static VelocityConfig instance() {
    return INSTANCE;
  }

  /**
   * ctor.
   */
  private VelocityConfig() {
  }
}
