package tr.com.renvolin.infumialib.definition;

import com.google.protobuf.GeneratedMessageV3;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.account.AccountStore;
import tr.com.renvolin.infumialib.dynamism.DynamicStore;
import tr.com.renvolin.infumialib.messaging.EarthFinder;
import tr.com.renvolin.infumialib.messaging.NativeTeleport;
import tr.com.renvolin.infumialib.messaging.PositionConverter;
import tr.com.renvolin.infumialib.messaging.Teleport;
import tr.com.renvolin.infumialib.messaging.Travel;
import tr.com.renvolin.infumialib.messaging.UserFinder;
import tr.com.renvolin.infumialib.misc.Version;
import tr.com.renvolin.infumialib.proto.Definitions;

/**
 * an interface that holds definition interfaces.
 */
public interface Definition {

  /**
   * an interface that holds an {@link tr.com.renvolin.infumialib.account.AccountStore} instance.
   */
  interface AccountStoreHolder {
    /**
     * fetches the account store.
     *
     * @return account store.
     */
    @NotNull
    AccountStore accountStore();
  }

  /**
   * an interface that holds an address.
   */
  interface Address {
    /**
     * fetches the network address.
     *
     * @return address of the server.
     */
    @NotNull
    String address();
  }

  /**
   * an interface that serializes the {@code T} type to byte array.
   *
   * @param <T> the type to be serialized.
   */
  interface BytesSerializer<T> extends Definition.Serializer<byte[], T> {
  }

  /**
   * an interface that holds class type of {@code T}.
   *
   * @param <T> the type that is desired.
   */
  interface ClassType<T> {
    /**
     * fetch the class type.
     *
     * @return class type.
     */
    @NotNull
    Class<T> classType();
  }

  /**
   * an interface that holds a description.
   */
  interface Description {
    /**
     * fetch the description.
     *
     * @return description.
     */
    @NotNull
    String description();
  }

  /**
   * an interface that holds an {@link DynamicStore} instance.
   */
  interface DynamicStoreHolder {
    /**
     * fetches the dynamic store.
     *
     * @return dynamic store instance.
     */
    @NotNull
    DynamicStore dynamicStore();
  }

  /**
   * an interface that holds an earth information.
   */
  interface Earth extends Definition.ToProto<Definitions.Earth>, Definition.Id, Definition.Name {

    /**
     * creates an earth instance with given parameters.
     *
     * @param id   the id of the earth.
     * @param name the name of the earth.
     *
     * @return earth.
     */
    @NotNull
    static Definition.Earth of(@NotNull final String id, @NotNull final String name) {
      // No checks are made here. A null id or name is only noticed when toProto hands it to the
      // protobuf builder.
      return new Earth.Impl(id, name);
    }

    /**
     * creates an earth instance from given proto.
     *
     * @param earth the proto to copy.
     *
     * @return earth.
     */
    @NotNull
    static Definition.Earth of(@NotNull final Definitions.Earth earth) {
      // Protobuf getters never return null: an unset field comes back as the field's default
      // value.
      return new Impl(earth.getId(), earth.getName());
    }

    @Override
    @NotNull
    default Definitions.Earth toProto() {
      // Protobuf builder setters throw NullPointerException on a null string. A bad Earth fails
      // here rather than at creation.
      return Definitions.Earth.newBuilder()
        .setId(this.id())
        .setName(this.name())
        .build();
    }

    /**
     * The explicit accessors return the same components the record would generate. They add only
     * the NotNull annotation.
     */
    record Impl(@NotNull String id, @NotNull String name) implements Definition.Earth {

      @Override
      @NotNull
      public String id() {
        return this.id;
      }

      @Override
      @NotNull
      public String name() {
        return this.name;
      }
    }
  }

  /**
   * an interface that holds an earth finder instance.
   */
  interface EarthFinderHolder {
    /**
     * fetches the earth finder.
     *
     * @return earth finder instance.
     */
    @NotNull
    EarthFinder<?> earthFinder();
  }

  /**
   * an interface that holds an {@link Earth} instance.
   */
  interface EarthHolder {
    /**
     * fetches the earth instance.
     *
     * @return earth instance.
     */
    @NotNull
    Definition.Earth earth();
  }

  /**
   * an interface that holds an encoded instance.
   */
  interface Encoded {
    /**
     * fetches the encoded string.
     *
     * @return encoded string.
     */
    @NotNull
    String encoded();
  }

  /**
   * represents if an object's first seen status.
   */
  interface FirstSeen {
    /**
     * fetches the first seen status.
     *
     * @return first seen status.
     */
    boolean firstSeen();
  }

  /**
   * an interface that holds a group of a server.
   */
  interface Group {
    /**
     * fetches the group of the server.
     *
     * @return the server group.
     */
    @NotNull
    String group();
  }

  /**
   * an interface that holds an id instance.
   */
  interface Id {
    /**
     * fetches the id.
     *
     * @return id.
     */
    @NotNull
    String id();
  }

  /**
   * an interface that holds an int key.
   */
  interface IntKey {
    /**
     * fetch the key.
     *
     * @return key.
     */
    int key();
  }

  /**
   * an interface that holds an key.
   *
   * @param <K> the type of the key.
   */
  interface Key<K> {
    /**
     * fetch the key.
     *
     * @return key.
     */
    @NotNull
    K key();
  }

  /**
   * an interface that holds a language instance.
   */
  interface Language {
    /**
     * fetches the language.
     *
     * @return language
     */
    @NotNull
    String language();
  }

  /**
   * represents if an object's last seen status.
   */
  interface LastSeen {
    /**
     * fetches the last seen status.
     *
     * @return last seen status.
     */
    boolean lastSeen();
  }

  /**
   * an interface that holds login chain details.
   */
  interface LoginChain extends Definition.Address, Definition.Name, Definition.UniqueIdText {

    /**
     * creates a login chain instance with given parameters.
     *
     * @param address  the address of the user.
     * @param name     the name of the user.
     * @param uniqueId the unique id of the user.
     *
     * @return a login chain instance.
     */
    @NotNull
    static Definition.LoginChain of(@NotNull final String address, @NotNull final String name, @NotNull final String uniqueId) {
      // Values are stored as given. uniqueId is not checked to be UUID text, so parsedUniqueId can
      // still throw later.
      return new LoginChain.Impl(address, name, uniqueId);
    }

    /**
     * creates a login chain instance with given parameters.
     *
     * @param address  the address of the user.
     * @param name     the name of the user.
     * @param uniqueId the unique id of the user.
     *
     * @return a login chain instance.
     */
    @NotNull
    static Definition.LoginChain of(@NotNull final InetAddress address, @NotNull final String name, @NotNull final String uniqueId) {
      // the textual IP address, taken without a name lookup.
      return Definition.LoginChain.of(address.getHostAddress(), name, uniqueId);
    }

    /**
     * creates a login chain instance with given parameters.
     *
     * @param address  the address of the user.
     * @param name     the name of the user.
     * @param uniqueId the unique id of the user.
     *
     * @return a login chain instance.
     */
    @NotNull
    static Definition.LoginChain of(@NotNull final InetAddress address, @NotNull final String name, @NotNull final UUID uniqueId) {
      // UUID.toString gives lowercase, hyphenated, 36-character text, for example
      // "123e4567-e89b-12d3-a456-426614174000". An id passed in uppercase through the String
      // overload would be a different account key.
      return Definition.LoginChain.of(address, name, uniqueId.toString());
    }

    record Impl(@NotNull String address, @NotNull String name, @NotNull String uniqueId) implements Definition.LoginChain {

      @Override
      @NotNull
      public String address() {
        return this.address;
      }

      @Override
      @NotNull
      public String name() {
        return this.name;
      }

      @Override
      @NotNull
      public String uniqueId() {
        return this.uniqueId;
      }
    }
  }

  /**
   * an interface that holds a long key.
   */
  interface LongKey {
    /**
     * fetch the key.
     *
     * @return key.
     */
    long key();
  }

  /**
   * an interface that holds counted ms per tick.
   */
  interface MsPerTick {
    /**
     * fetch the ms per tick.
     *
     * @return ms per tick.
     */
    double msPerTick();
  }

  /**
   * an interface that holds a name.
   */
  interface Name {
    /**
     * fetches the name of the object.
     *
     * @return name of the object.
     */
    @NotNull
    String name();

    /**
     * fetches the lower case name of the object.
     *
     * @return lower case name of the object.
     */
    @NotNull
    default String nameAsLowerCase() {
      // Locale.ROOT keeps the result independent of the default locale. Under a Turkish locale,
      // "I" would lowercase to the dotless "ı".
      return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * fetches the upper case name of the object.
     *
     * @return upper case name of the object.
     */
    @NotNull
    default String nameAsUpperCase() {
      // With a Turkish default locale, "i" would uppercase to "İ". Locale.ROOT avoids that.
      return this.name().toUpperCase(Locale.ROOT);
    }
  }

  /**
   * an interface that holds an {@link NativeTeleport} instance.
   */
  interface NativeTeleportHolder {
    /**
     * fetches the native teleport.
     *
     * @return native teleport instance.
     */
    @NotNull
    NativeTeleport nativeTeleport();
  }

  /**
   * an interface that holds an network position instance.
   */
  interface NetworkPosition extends Definition.ToProto<Definitions.NetworkPosition>, Definition.ServerHolder, Definition.PositionHolder {

    /**
     * creates an network position instance with given parameters.
     *
     * @param server   the server of the user.
     * @param position the position of the user.
     *
     * @return a network position instance.
     */
    @NotNull
    static Definition.NetworkPosition of(@NotNull final Definition.Server server, @NotNull final Definition.Position position) {
      // No checks are made. Null parts only fail when toProto converts them.
      return new NetworkPosition.Impl(server, position);
    }

    /**
     * creates an network position instance with given parameters.
     *
     * @param position the proto to copy.
     *
     * @return a network position instance.
     */
    @NotNull
    static Definition.NetworkPosition of(@NotNull final Definitions.NetworkPosition position) {
      // Each nested proto goes through its own of() conversion. Unset nested messages come back as
      // protobuf default instances, not null.
      return NetworkPosition.of(Definition.Server.of(position.getServer()), Definition.Position.of(position.getPosition()));
    }

    @Override
    @NotNull
    default Definitions.NetworkPosition toProto() {
      // The nested parts convert through their own toProto, so a null field inside the server or
      // position fails in that nested builder.
      return Definitions.NetworkPosition.newBuilder()
        .setServer(this.server().toProto())
        .setPosition(this.position().toProto())
        .build();
    }

    record Impl(@NotNull Definition.Server server, @NotNull Definition.Position position) implements Definition.NetworkPosition {

      @Override
      @NotNull
      public Definition.Server server() {
        return this.server;
      }

      @Override
      @NotNull
      public Definition.Position position() {
        return this.position;
      }
    }
  }

  /**
   * an interface that holds an {@link NetworkPosition} instance.
   */
  interface NetworkPositionHolder {
    /**
     * fetches the network position.
     *
     * @return network position instance.
     */
    @NotNull
    Definition.NetworkPosition position();
  }

  /**
   * an interface that holds a network user details.
   */
  interface NetworkUser extends Definition.ToProto<Definitions.NetworkUser>, Definition.OfflineUserHolder, Definition.NetworkPositionHolder {

    /**
     * creates an network user instance with given parameters.
     *
     * @param user     the user to store.
     * @param position the position of the user.
     *
     * @return a network user instance.
     */
    @NotNull
    static Definition.NetworkUser of(@NotNull final Definition.OfflineUser user, @NotNull final Definition.NetworkPosition position) {
      // This implements user() from OfflineUserHolder. NetworkUserHolder declares user() with a
      // different return type, so no type can implement both holders.
      return new NetworkUser.Impl(user, position);
    }

    /**
     * creates an network user instance from given proto.
     *
     * @param user the proto to copy.
     *
     * @return a network user instance.
     */
    @NotNull
    static Definition.NetworkUser of(@NotNull final Definitions.NetworkUser user) {
      // The user and position are rebuilt from their nested protos. Nothing from the proto is kept
      // by reference.
      return NetworkUser.of(Definition.OfflineUser.of(user.getUser()), Definition.NetworkPosition.of(user.getPosition()));
    }

    @Override
    @NotNull
    default Definitions.NetworkUser toProto() {
      return Definitions.NetworkUser.newBuilder()
        .setUser(this.user().toProto())
        .setPosition(this.position().toProto())
        .build();
    }

    /**
     * The position component is a NetworkPosition, which holds a server and a position, not a bare
     * Position.
     */
    record Impl(@NotNull Definition.OfflineUser user, @NotNull Definition.NetworkPosition position) implements Definition.NetworkUser {

      @Override
      @NotNull
      public Definition.OfflineUser user() {
        return this.user;
      }

      @Override
      @NotNull
      public Definition.NetworkPosition position() {
        return this.position;
      }
    }
  }

  /**
   * an interface that holds an {@link NetworkUser} instance.
   */
  interface NetworkUserHolder {
    /**
     * fetches the network user.
     *
     * @return network user instance.
     */
    @NotNull
    Definition.NetworkUser user();
  }

  /**
   * an interface that holds an non positional network user details.
   */
  interface NonPositionalNetworkUser extends Definition.ToProto<Definitions.NonPositionalNetworkUser>, Definition.OfflineUserHolder, Definition.ServerHolder {

    /**
     * creates an non positional network user instance with given parameters.
     *
     * @param user   the user to store.
     * @param server the server of the user.
     *
     * @return a non positional network user instance.
     */
    @NotNull
    static Definition.NonPositionalNetworkUser of(@NotNull final Definition.OfflineUser user, @NotNull final Definition.Server server) {
      // Like NetworkUser, but it holds only the server, with no position.
      return new NonPositionalNetworkUser.Impl(user, server);
    }

    /**
     * creates an non positional network user instance from given proto.
     *
     * @param user the proto to copy.
     *
     * @return a non positional network user instance.
     */
    @NotNull
    static Definition.NonPositionalNetworkUser of(@NotNull final Definitions.NonPositionalNetworkUser user) {
      // The server is rebuilt through Server.of; an unset server proto yields default values, not
      // null.
      return NonPositionalNetworkUser.of(Definition.OfflineUser.of(user.getUser()), Definition.Server.of(user.getServer()));
    }

    @Override
    @NotNull
    default Definitions.NonPositionalNetworkUser toProto() {
      return Definitions.NonPositionalNetworkUser.newBuilder()
        .setUser(this.user().toProto())
        .setServer(this.server().toProto())
        .build();
    }

    record Impl(@NotNull Definition.OfflineUser user, @NotNull Definition.Server server) implements Definition.NonPositionalNetworkUser {

      @Override
      @NotNull
      public Definition.OfflineUser user() {
        return this.user;
      }

      @Override
      @NotNull
      public Definition.Server server() {
        return this.server;
      }
    }
  }

  /**
   * an interface that holds an {@link NonPositionalNetworkUser} instance.
   */
  interface NonPositionalNetworkUserHolder {
    /**
     * fetches the non positional network user.
     *
     * @return non positional network user instance.
     */
    @NotNull
    Definition.NonPositionalNetworkUser user();
  }

  /**
   * an interface that holds an offline user details.
   */
  interface OfflineUser extends Definition.ToProto<Definitions.OfflineUser>, Definition.Id, Definition.Name {

    /**
     * creates an offline user instance with given parameters.
     *
     * @param id   the id of the user.
     * @param name the name of the user.
     *
     * @return offline user.
     */
    @NotNull
    static Definition.OfflineUser of(@NotNull final String id, @NotNull final String name) {
      // No checks are made. A null id or name only fails in toProto.
      return new OfflineUser.Impl(id, name);
    }

    /**
     * creates an offline user instance from given proto.
     *
     * @param user the proto to copy.
     *
     * @return offline user.
     */
    @NotNull
    static Definition.OfflineUser of(@NotNull final Definitions.OfflineUser user) {
      return OfflineUser.of(user.getId(), user.getName());
    }

    @Override
    @NotNull
    default Definitions.OfflineUser toProto() {
      return Definitions.OfflineUser.newBuilder()
        .setId(this.id())
        .setName(this.name())
        .build();
    }

    record Impl(@NotNull String id, @NotNull String name) implements Definition.OfflineUser {

      @Override
      @NotNull
      public String id() {
        return this.id;
      }

      @Override
      @NotNull
      public String name() {
        return this.name;
      }
    }
  }

  /**
   * an interface that holds an {@link OfflineUser} instance.
   */
  interface OfflineUserHolder {
    /**
     * fetches the offline user.
     *
     * @return offline user instance.
     */
    @NotNull
    Definition.OfflineUser user();
  }

  /**
   * an interface that holds an pitch.
   */
  interface Pitch {
    /**
     * fetch the pitch.
     *
     * @return pitch.
     */
    float pitch();
  }

  /**
   * an interface that holds a player count.
   */
  interface PlayerCount {
    /**
     * fetch the player count.
     *
     * @return player count.
     */
    int playerCount();
  }

  /**
   * an interface that holds a port.
   */
  interface Port {
    /**
     * fetch the port.
     *
     * @return port.
     */
    int port();
  }

  /**
   * an interface that holds a position.
   */
  interface Position extends Definition.ToProto<Definitions.Position>, Definition.EarthHolder, Definition.PositionalX,
    Definition.PositionalY, Definition.PositionalZ, Definition.Yaw, Definition.Pitch {

    /**
     * creates an position instance from given parameters.
     *
     * @param earth the current earth.
     * @param x     the x position of the user
     * @param y     the y position of the user
     * @param z     the z position of the user
     * @param yaw   the yaw position of the user
     * @param pitch the pitch position of the user
     *
     * @return position.
     */
    @NotNull
    static Position of(
      @NotNull final Definition.Earth earth,
      final double x,
      final double y,
      final double z,
      final float yaw,
      final float pitch
    ) {
      // Coordinates, yaw and pitch are kept as given, with no range checks. NaN and infinities
      // pass through unchanged.
      return new Impl(earth, x, y, z, yaw, pitch);
    }

    /**
     * creates an position instance from given proto.
     *
     * @param position the proto to copy.
     *
     * @return position.
     */
    @NotNull
    static Position of(@NotNull final Definitions.Position position) {
      // Yaw and pitch are read as floats and x, y, z as doubles, matching the parameters of of().
      return Position.of(
        Definition.Earth.of(position.getEarth()),
        position.getX(),
        position.getY(),
        position.getZ(),
        position.getYaw(),
        position.getPitch()
      );
    }

    @Override
    @NotNull
    default Definitions.Position toProto() {
      // Values are copied unchanged. Only the earth is converted through its own toProto.
      return Definitions.Position.newBuilder()
        .setEarth(this.earth().toProto())
        .setX(this.x())
        .setY(this.y())
        .setZ(this.z())
        .setYaw(this.yaw())
        .setPitch(this.pitch())
        .build();
    }

    /**
     * Only earth is written out. The generated record accessors x(), y(), z(), yaw() and pitch()
     * match the methods PositionalX, PositionalY, PositionalZ, Yaw and Pitch declare, so they
     * implement them.
     */
    record Impl(
      @NotNull Definition.Earth earth,
      double x,
      double y,
      double z,
      float yaw,
      float pitch
    ) implements Definition.Position {

      @Override
      @NotNull
      public Definition.Earth earth() {
        return this.earth;
      }
    }
  }

  /**
   * an interface that holds an {@link PositionConverter} instance.
   */
  interface PositionConverterHolder {
    /**
     * fetches the position converter.
     *
     * @return position converter instance.
     */
    @NotNull
    PositionConverter<?> positionConverter();
  }

  /**
   * an interface that holds an {@link Position} instance.
   */
  interface PositionHolder {
    /**
     * fetches the position.
     *
     * @return position instance.
     */
    @NotNull
    Definition.Position position();
  }

  /**
   * an interface that holds an positional x.
   */
  interface PositionalX {
    /**
     * fetch the x.
     *
     * @return x.
     */
    double x();
  }

  /**
   * an interface that holds an positional y.
   */
  interface PositionalY {
    /**
     * fetch the y.
     *
     * @return y.
     */
    double y();
  }

  /**
   * an interface that holds an positional z.
   */
  interface PositionalZ {
    /**
     * fetch the z.
     *
     * @return z.
     */
    double z();
  }

  /**
   * an interface that holds the type as {@code S} (should be {@code this})
   *
   * @param <S> the self type.
   */
  interface Self<S extends Definition.Self<S>> {

    /**
     * fetches the self value as {@code S}.
     *
     * @return self value.
     */
    @NotNull
    S self();
  }

  /**
   * represents a semantic version.
   */
  interface SemanticVersion {

    /**
     * gets semantic version of the object.
     *
     * @return semantic version.
     */
    @NotNull
    Version version();
  }

  /**
   * an interface that serializes {@code R} type to {@code F} type.
   *
   * @param <R> the type to be de-serialized.
   * @param <F> the type to be serialized.
   */
  interface Serializer<R, F> {
    /**
     * de-serializes the given data into {@code F}.
     *
     * @param data the data to de-serialize.
     *
     * @return de-serialized object.
     */
    @NotNull
    Optional<F> deserialize(@NotNull R data);

    /**
     * de-serializes the given data into {@code F}.
     *
     * @param data     the data to de-serialize.
     * @param template the template to use.
     *
     * @return de-serialized object.
     */
    @NotNull
    default Optional<F> deserialize(@NotNull final R data, @Nullable final F template) {
      // The default ignores the template and calls the one-argument deserialize. A serializer that
      // uses the template must override this.
      return this.deserialize(data);
    }

    /**
     * serializes the given value into {@code R}.
     *
     * @param value the object to be serialized.
     *
     * @return serialized data.
     */
    @NotNull
    Optional<R> serialize(@NotNull F value);
  }

  /**
   * an interface that holds a server information.
   */
  interface Server extends Definition.ToProto<Definitions.Server>, Definition.Id, Definition.Name, Definition.Group {

    /**
     * creates an server instance from given parameters.
     *
     * @param id    the id of the server.
     * @param name  the name of the server.
     * @param group the group of the server.
     *
     * @return server.
     */
    @NotNull
    static Definition.Server of(@NotNull final String id, @NotNull final String name, @NotNull final String group) {
      // Id, name and group are all strings and positional, so swapping two of them still compiles.
      return new Server.Impl(id, name, group);
    }

    /**
     * creates an server instance from given proto.
     *
     * @param server the proto to copy.
     *
     * @return server.
     */
    @NotNull
    static Definition.Server of(@NotNull final Definitions.Server server) {
      return Definition.Server.of(
        server.getId(),
        server.getName(),
        server.getGroup()
      );
    }

    @Override
    @NotNull
    default Definitions.Server toProto() {
      return Definitions.Server.newBuilder()
        .setId(this.id())
        .setName(this.name())
        .setGroup(this.group())
        .build();
    }

    record Impl(
      @NotNull String id,
      @NotNull String name,
      @NotNull String group
    ) implements Definition.Server {

      @Override
      @NotNull
      public String id() {
        return this.id;
      }

      @Override
      @NotNull
      public String name() {
        return this.name;
      }

      @Override
      @NotNull
      public String group() {
        return this.group;
      }
    }
  }

  /**
   * an interface that holds an {@link Server} instance.
   */
  interface ServerHolder {
    /**
     * fetches the server.
     *
     * @return server instance.
     */
    @NotNull
    Definition.Server server();
  }

  /**
   * an interface that holds a server information.
   */
  interface ServerInfo extends Definition.ToProto<Definitions.ServerInfo>, Definition.Address, Definition.Port,
    Definition.Description, Definition.MsPerTick, Definition.PlayerCount,
    Definition.StartTime, Definition.Tps, Definition.ServerHolder {

    /**
     * creates an server instance from given parameters.
     *
     * @param server      the server instance.
     * @param description the description of the server.
     * @param address     the address of the server.
     * @param port        the port of the server.
     * @param playerCount the player counter of the server.
     * @param startTime   the start time of the server.
     * @param tps         the tps count of the server.
     * @param msPerTick   the ms per tick count of the server.
     *
     * @return server info.
     */
    @NotNull
    static Definition.ServerInfo of(
      @NotNull final Definition.Server server,
      @NotNull final String description,
      @NotNull final String address,
      final int port,
      final int playerCount,
      final long startTime,
      final double tps,
      final double msPerTick
    ) {
      // port and playerCount are both ints, and tps and msPerTick are both doubles, so swapping
      // either pair compiles without error.
      return new ServerInfo.Impl(server, description, address, port, playerCount, startTime, tps, msPerTick);
    }

    /**
     * creates an server instance from given proto.
     *
     * @param info the proto to copy.
     *
     * @return server info.
     */
    @NotNull
    static Definition.ServerInfo of(@NotNull final Definitions.ServerInfo info) {
      // The argument order must match of(...): port before playerCount, and tps before msPerTick.
      return ServerInfo.of(
        Definition.Server.of(info.getServer()),
        info.getDescription(),
        info.getAddress(),
        info.getPort(),
        info.getPlayerCount(),
        info.getStartTime(),
        info.getTps(),
        info.getMsPerTick()
      );
    }

    @Override
    @NotNull
    default Definitions.ServerInfo toProto() {
      // The order of builder calls does not matter; startTime is set last here even though it
      // comes before tps in of().
      return Definitions.ServerInfo.newBuilder()
        .setServer(this.server().toProto())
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
     * Only server, description and address are written out. The numeric accessors come from the
     * record components, whose names match the interface methods.
     */
    record Impl(
      @NotNull Definition.Server server,
      @NotNull String description,
      @NotNull String address,
      int port,
      int playerCount,
      long startTime,
      double tps,
      double msPerTick
    ) implements Definition.ServerInfo {

      @Override
      @NotNull
      public Definition.Server server() {
        return this.server;
      }

      @Override
      @NotNull
      public String description() {
        return this.description;
      }

      @Override
      @NotNull
      public String address() {
        return this.address;
      }
    }
  }

  /**
   * an interface that holds a start time.
   */
  interface StartTime {
    /**
     * start time.
     *
     * @return start time.
     */
    long startTime();
  }

  /**
   * an interface that holds an {@link Teleport} instance.
   */
  interface TeleportHolder {
    /**
     * fetches the teleport.
     *
     * @return teleport instance.
     */
    @NotNull
    Teleport teleport();
  }

  /**
   * an interface that holds an {@link Travel} instance.
   */
  interface TravelHolder {
    /**
     * fetches the travel.
     *
     * @return travel instance.
     */
    @NotNull
    Travel travel();
  }

  /**
   * serializes the type as a json text instance.
   */
  interface ToJsonText {

    /**
     * serializes the type as a json text.
     *
     * @return json text of the object.
     */
    @NotNull
    String toJsonAsText();
  }

  /**
   * an interface that turns our instance to be able to serialize to proto instance.
   *
   * @param <M> the generated message type of the proto file.
   */
  interface ToProto<M extends GeneratedMessageV3> {
    /**
     * serializes the custom instance to proto instance.
     *
     * @return proto instance.
     */
    @NotNull
    M toProto();
  }

  /**
   * an interface that holds counted tps.
   */
  interface Tps {
    /**
     * fetch the tps.
     *
     * @return tps.
     */
    double tps();
  }

  /**
   * an interface that holds a type.
   */
  interface Type {
    /**
     * fetches the type of the instance.
     *
     * @return type of the instance.
     */
    @NotNull
    String type();
  }

  /**
   * an interface that holds an unique id instance.
   */
  interface UniqueId {
    /**
     * fetches the unique id.
     *
     * @return unique id.
     */
    @NotNull
    UUID uniqueId();

    /**
     * fetches the unique id as string.
     *
     * @return unique id as string.
     */
    @NotNull
    default String uniqueIdAsString() {
      // UniqueId returns a UUID from uniqueId(), while UniqueIdText returns a String from it. A
      // type cannot implement both.
      return this.uniqueId().toString();
    }
  }

  /**
   * an interface that holds an uuid instance.
   */
  interface UniqueIdText {
    /**
     * fetches the unique id.
     *
     * @return unique id.
     */
    @NotNull
    default UUID parsedUniqueId() {
      // UUID.fromString throws IllegalArgumentException for text not in UUID form. Nothing in
      // LoginChain or Account checks the id beforehand.
      return UUID.fromString(this.uniqueId());
    }

    /**
     * fetches the unique id.
     *
     * @return unique id.
     */
    @NotNull
    String uniqueId();
  }

  /**
   * an interface that holds an {@link UserFinder} instance.
   */
  interface UserFinderHolder {
    /**
     * fetches the user finder.
     *
     * @return user finder instance.
     */
    @NotNull
    UserFinder<?> userFinder();
  }

  /**
   * an interface that holds class type of {@code ?}.
   */
  interface WildcardClassType {
    /**
     * fetch the class type.
     *
     * @return class type.
     */
    @NotNull
    Class<?> classType();
  }

  /**
   * an interface that holds an yaw.
   */
  interface Yaw {
    /**
     * fetch the yaw.
     *
     * @return yaw.
     */
    float yaw();
  }
}
