/*
 * Contract for a portal type that pairs a Teleport and a Travel and is registered in PORTALS under
 * its key, which defaults to its type string. createRequest() turns a string value into a
 * Travel.Request by serializing it, while onRequest() and sendRequest() are left to
 * implementations. Base holds teleport, travel, type and the whenLogin flag, so subclasses add
 * only request handling and serialization.
 */
package tr.com.renvolin.infumialib.messaging;

import com.google.protobuf.ByteString;

import java.util.Optional;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.messaging.errors.BooleanResult;
import tr.com.renvolin.infumialib.messaging.errors.PositionResult;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.proto.Messaging;
import tr.com.renvolin.infumialib.registries.Registry;

public interface Portal
  extends Definition.TeleportHolder, Definition.TravelHolder, Definition.BytesSerializer<String>,
  Definition.Key<String>, Definition.Type {
  Registry<String, Portal> PORTALS = new Registry<>();

  @NotNull
  static Optional<Portal> get(@NotNull final String key) {
    return Portal.PORTALS.get(key);
  }

  static void register(@NotNull final Portal portal) {
    Portal.PORTALS.register(portal);
  }

  @NotNull
  default Optional<Messaging.Travel.Request> createRequest(
    @NotNull final Definitions.OfflineUser source,
    @NotNull final String value
  ) {
    // An empty serialization yields no request rather than one with an empty value.
    final var serialize = this.serialize(value);
    if (serialize.isEmpty()) {
      return Optional.empty();
    }
    // The request carries the source user, this portal's type and the serialized bytes copied into
    // a ByteString.
    return Optional.of(
      Messaging.Travel.Request.newBuilder().setSource(source).setType(this.type()).setValue(ByteString.copyFrom(serialize.get())).build()
    );
  }

  /**
   * Keying by type means two portals with the same type share one registry key.
   */
  @Override
  default @NotNull String key() {
    return this.type();
  }

  @NotNull
  PositionResult onRequest(@NotNull Definitions.OfflineUser source, @NotNull String value);

  @NotNull
  BooleanResult sendRequest(
    @NotNull Definitions.OfflineUser source,
    @NotNull String value,
    @NotNull Supplier<Definitions.@Nullable Error> errorSupplier
  );

  boolean whenLogin();

  abstract class Base implements Portal {
    @NotNull
    private final Teleport teleport;

    @NotNull
    private final Travel travel;

    @NotNull
    private final String type;

    private final boolean whenLogin;

    @Override
    @NotNull
    public Teleport teleport() {
      return this.teleport;
    }

    @Override
    @NotNull
    public Travel travel() {
      return this.travel;
    }

    @Override
    @NotNull
    public String type() {
      return this.type;
    }

    @Override
    public boolean whenLogin() {
      return this.whenLogin;
    }

    protected Base(
      @NotNull final Teleport teleport,
      @NotNull final Travel travel,
      @NotNull final String type,
      final boolean whenLogin
    ) {
      // Fail fast with a NullPointerException naming the parameter, since the annotations alone
      // enforce nothing at run time; whenLogin is a primitive and needs no check.
      if (teleport == null) {
        throw new NullPointerException("teleport is marked non-null but is null");
      }
      if (travel == null) {
        throw new NullPointerException("travel is marked non-null but is null");
      }
      if (type == null) {
        throw new NullPointerException("type is marked non-null but is null");
      }
      this.teleport = teleport;
      this.travel = travel;
      this.type = type;
      this.whenLogin = whenLogin;
    }
  }
}
