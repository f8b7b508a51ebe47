package tr.com.renvolin.infumialib.messaging;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.messaging.proto.Definitions;

/**
 * an interface for server info.
 */
public interface ServerInfo extends Definition.ToProto<Definitions.ServerInfo> {

  /**
   * gets the address.
   *
   * @return the address.
   */
  @NotNull
  String address();

  /**
   * gets the description.
   *
   * @return the description.
   */
  @NotNull
  String description();

  /**
   * gets the group.
   *
   * @return the group.
   */
  @NotNull
  String group();

  /**
   * gets the ms per tick.
   *
   * @return the ms per tick.
   */
  double msPerTick();

  /**
   * gets the name.
   *
   * @return the name.
   */
  @NotNull
  String name();

  /**
   * gets the player count.
   *
   * @return the player count.
   */
  int playerCount();

  /**
   * gets the port.
   *
   * @return the port.
   */
  int port();

  /**
   * gets the start time.
   *
   * @return the start time.
   */
  long startTime();

  /**
   * Builds a fresh message from the current accessor values on each call. Generated protobuf
   * setters throw NullPointerException on null, so every string accessor must return non-null.
   */
  @NotNull
  @Override
  default Definitions.ServerInfo toProto() {
    return Definitions.ServerInfo.newBuilder()
      .setName(this.name())
      .setUniqueId(this.uniqueId())
      .setGroup(this.group())
      .setDescription(this.description())
      .setAddress(this.address())
      .setPort(this.port())
      .setPlayerCount(this.playerCount())
      .setTps(this.tps())
      .setMsPerTick(this.msPerTick())
      .setStartTime(this.startTime())
      .build();
  }

  /**
   * gets the tps.
   *
   * @return the tps.
   */
  double tps();

  /**
   * gets the unique id.
   *
   * @return the unique id.
   */
  @NotNull
  String uniqueId();
}
