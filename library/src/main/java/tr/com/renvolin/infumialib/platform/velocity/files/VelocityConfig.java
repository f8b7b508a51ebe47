package tr.com.renvolin.infumialib.platform.velocity.files;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.ConfigurateException;
import org.spongepowered.configurate.hocon.HoconConfigurationLoader;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;
import org.spongepowered.configurate.objectmapping.meta.Comment;
import org.spongepowered.configurate.objectmapping.meta.Setting;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;

/**
 * a class that represents the config of the velocity platform.
 */
@ConfigSerializable
public final class VelocityConfig {

  /**
   * starts with default values so instance() never returns null before init. init replaces it.
   */
  @NotNull
  private static VelocityConfig INSTANCE = new VelocityConfig();

  @Setting
  @Comment("Checks update for the Renvolin library plugin.")
  private boolean checkForUpdate = true;

  @Setting
  @Comment("Whether enable multiple server support or not.")
  private boolean multiServer = false;

  @Setting
  @Comment("Redis sentinel password.")
  private String redisPassword = "password";

  /**
   * initializes the configuration.
   *
   * @param directory plugin's config file directory path.
   *
   * @throws ConfigurateException if any error happens while initialize config.
   */
  @SuppressWarnings("unchecked")
  public static void init(@NotNull final Path directory)
    throws ConfigurateException {
    // Implicit initialization is off, so defaults come only from the new VelocityConfig() passed
    // to get below.
    final var loader = HoconConfigurationLoader.builder()
      .path(directory.resolve("velocity.conf"))
      .defaultOptions(options -> options.implicitInitialization(false)
      .serializers(builder -> builder.registerAll(RenvolinCollection.COLLECTION)))
      .build();
    // a missing file loads as an empty node, so every setting falls back to its default.
    final var node = loader.load();
    final var config = node.get(VelocityConfig.class, new VelocityConfig());
    // writing the object back before saving adds any absent keys, with their comments, to
    // velocity.conf.
    node.set(VelocityConfig.class, config);
    loader.save(node);
    // the instance is swapped only after a successful save. If anything above throws, the previous
    // instance is kept.
    VelocityConfig.INSTANCE = config;
  }

  /**
   * getter for {@link #INSTANCE}.
   *
   * @return the instance.
   */
  @NotNull
  public static VelocityConfig instance() {
    return VelocityConfig.INSTANCE;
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
   * multi server.
   *
   * @return multi server.
   */
  public boolean multiServer() {
    return this.multiServer;
  }

  /**
   * password.
   *
   * @return password.
   */
  public String redisPassword() {
    return this.redisPassword;
  }

  /**
   * setter for {@link #checkForUpdate}.
   *
   * @param checkForUpdate a new check for update value.
   *
   * @return the instance.
   */
  public VelocityConfig checkForUpdate(final boolean checkForUpdate) {
    this.checkForUpdate = checkForUpdate;
    return this;
  }

  /**
   * setter for {@link #multiServer}.
   *
   * @param multiServer a new multi server value.
   *
   * @return the instance.
   */
  public VelocityConfig multiServer(final boolean multiServer) {
    this.multiServer = multiServer;
    return this;
  }

  /**
   * setter for {@link #redisPassword} property.
   *
   * @param redisPassword a new redis password.
   *
   * @return the instance.
   */
  public VelocityConfig redisPassword(final String redisPassword) {
    this.redisPassword = redisPassword;
    return this;
  }
}
