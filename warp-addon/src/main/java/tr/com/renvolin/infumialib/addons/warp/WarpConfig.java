/*
 * Holds the warp addon's message texts, read from config.json in the addon data folder through
 * Configurate's Jackson loader with the library's and Paper's serializers. init loads the file,
 * falls back to the field defaults for missing values and writes the merged result back. Only then
 * does it swap the shared instance, so readers see either the old or the new config as a whole.
 * Message strings use ampersand color codes and MessageFormat placeholders.
 */
package tr.com.renvolin.infumialib.addons.warp;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.ConfigurateException;
import org.spongepowered.configurate.jackson.JacksonConfigurationLoader;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;
import org.spongepowered.configurate.objectmapping.meta.Setting;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;
import tr.com.renvolin.infumialib.platform.paper.api.configurate.PaperCollection;

@ConfigSerializable
final class WarpConfig {

  /**
   * Starts out with the defaults, so messages are usable even when init has not run or has thrown.
   */
  @NotNull
  private static WarpConfig instance = new WarpConfig();

  @NotNull
  public static WarpConfig instance() {
    return WarpConfig.instance;
  }

  static void init(@NotNull final Path directory) throws ConfigurateException {
    final var loader = JacksonConfigurationLoader.builder()
      .path(directory.resolve("config.json"))
      .defaultOptions(o -> o
        .implicitInitialization(false)
        .serializers(b -> b
          .registerAll(RenvolinCollection.COLLECTION)
          .registerAll(PaperCollection.COLLECTION)))
      .build();
    final var node = loader.load();
    final var config = node.get(WarpConfig.class, new WarpConfig());
    // Writing the merged config back adds any setting the file lacks with its default, so a new
    // key appears in the file after the next load.
    node.set(WarpConfig.class, config);
    loader.save(node);
    // The instance is replaced only after load and save have succeeded; if they throw, the
    // previous config stays in use.
    WarpConfig.instance = config;
  }

  @Setting
  private Messages messages = new Messages();

  public Messages messages() {
    return this.messages;
  }

  public WarpConfig messages(final Messages messages) {
    this.messages = messages;
    return this;
  }

  @ConfigSerializable
  public static final class Messages {

    @Setting
    private String noPermission = "&cYou have no permission to do that!";

    @Setting
    private String serverNotFound = "&cServer not found!";

    /**
     * The doubled quotes are MessageFormat escaping for one literal quote, so the text reads '{0}'
     * with {0} still replaced by the error code.
     */
    @Setting
    private String somethingWentWrong = "&cSomething went wrong, please report this issue with ''{0}'' error code!";

    @Setting
    private String teleportingToWarp = "&eTeleporting to {0} warp...";

    @Setting
    private String warpNotFound = "&cWarp {0} not found!";

    public String noPermission() {
      return this.noPermission;
    }

    public String serverNotFound() {
      return this.serverNotFound;
    }

    public String somethingWentWrong() {
      return this.somethingWentWrong;
    }

    public String teleportingToWarp() {
      return this.teleportingToWarp;
    }

    public String warpNotFound() {
      return this.warpNotFound;
    }

    public Messages noPermission(final String noPermission) {
      this.noPermission = noPermission;
      return this;
    }

    public Messages serverNotFound(final String serverNotFound) {
      this.serverNotFound = serverNotFound;
      return this;
    }

    public Messages somethingWentWrong(final String somethingWentWrong) {
      this.somethingWentWrong = somethingWentWrong;
      return this;
    }

    public Messages teleportingToWarp(final String teleportingToWarp) {
      this.teleportingToWarp = teleportingToWarp;
      return this;
    }

    public Messages warpNotFound(final String warpNotFound) {
      this.warpNotFound = warpNotFound;
      return this;
    }

    /**
     * Creation is left to Configurate's object mapper and to the defaults above.
     */
    private Messages() {
    }
  }

  private WarpConfig() {
  }
}
