/*
 * Messenger for one server: it listens on "gameplay", "*" and its own group channel, accepts all
 * three, and stamps the group as the source of what it publishes, so replies come back to this
 * server alone.
 */
package tr.com.renvolin.infumialib.messengers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class GameplayMessenger extends Messenger.Base {

  private final byte @NotNull [] group;

  public GameplayMessenger(final byte @NotNull [] group) {
    super("gameplay".getBytes(StandardCharsets.UTF_8), group);
    this.group = group.clone();
  }

  public GameplayMessenger(@NotNull final String group) {
    this(group.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public boolean canReceive(final byte @NotNull [] channel) {
    return super.canReceive(channel) || Arrays.equals(this.group, channel);
  }

  /**
   * the group is the channel of this server alone.
   */
  @Override
  @NotNull
  protected String source() {
    return new String(this.group, StandardCharsets.UTF_8);
  }
}
