/*
 * Carries protobuf messages between servers over Redis pub/sub. Base listens on its own channel,
 * on "*" and on any group channels, wraps each outgoing message in a ServerMessage naming its
 * type, source and target, and publishes it to the target channel. An incoming message is matched
 * to a Subscription by its type string, parsed with that subscription's template and handed to its
 * consumer on the messenger's event executor. Messages of a type with no subscription at arrival
 * time are ignored, so subscribe before peers start sending.
 */
package tr.com.renvolin.infumialib.messengers;

import com.google.protobuf.GeneratedMessageV3;

import io.lettuce.core.codec.ByteArrayCodec;
import io.lettuce.core.pubsub.RedisPubSubAdapter;
import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;
import io.netty.util.concurrent.EventExecutor;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.proto.Messaging;
import tr.com.renvolin.infumialib.registries.Registry;

public interface Messenger {
  boolean canReceive(byte @NotNull [] channel);
  /**
   * Publishes synchronously, blocking until Redis answers.
   */
  default <T extends GeneratedMessageV3> void publish(@NotNull final String target, @NotNull final T value) {
    this.publish(target, value, false);
  }

  <T extends GeneratedMessageV3> void publish(@NotNull String target, @NotNull T value, boolean async);

  /**
   * Drops the ServerMessage envelope for callers that only need the payload.
   */
  default <T extends GeneratedMessageV3> void subscribe(@NotNull final T template, @NotNull final Consumer<T> coming) {
    this.subscribe(template, (serverMessage, t) -> coming.accept(t));
  }

  <T extends GeneratedMessageV3> void subscribe(@NotNull T template, @NotNull BiConsumer<Messaging.ServerMessage, T> coming);

  <T extends GeneratedMessageV3> void unsubscribe(@NotNull T template);
  abstract class Base extends RedisPubSubAdapter<byte[], byte[]> implements Messenger {
    private static final byte[] ANY_CHANNEL = "*".getBytes(StandardCharsets.UTF_8);

    private final byte @NotNull [] channel;

    /**
     * Subscriptions keyed by Subscription.key, the template's class string.
     */
    private final Registry<String, Subscription<?>> subscriptions = new Registry<>();

    /**
     * Picked once from the Redis client's event executor group when the messenger is built, so
     * every handler of this messenger shares it.
     */
    private final EventExecutor handlerExecutor = Kubernetes.redisClient().getResources().eventExecutorGroup().next();

    protected Base(final byte @NotNull [] channel, final byte @NotNull [] @NotNull ... groups) {
      // Copied so later changes to the caller's array cannot alter which channel is accepted.
      this.channel = channel.clone();
      // constructing a messenger opens a Redis pub/sub connection, so the Kubernetes redis client
      // must already be usable. It subscribes to every channel canReceive accepts: its own, "*"
      // and the given groups.
      final StatefulRedisPubSubConnection<byte[], byte[]> connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
      connection.addListener(this);
      connection.sync().subscribe(ArrayUtils.addAll(new byte[][] {channel, ANY_CHANNEL}, groups));
    }

    protected Base(@NotNull final String channel) {
      this(channel.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public final void message(final byte[] channel, final byte[] message) {
      // Drops messages on subscribed channels this messenger does not accept; Base accepts only
      // its own channel and "*", so group messages pass only when a subclass accepts them, as
      // GameplayMessenger does.
      if (!this.canReceive(channel)) {
        return;
      }
      try {
        final var serverMessage = Messaging.ServerMessage.parseFrom(message);
        // Looked up by the type string the sender wrote, so both sides must load the same message
        // class name.
        final var optional = this.subscriptions.get(serverMessage.getType());
        if (optional.isEmpty()) {
          return;
        }
        // the handler runs on one event thread of the Redis client, in arrival order, not on the
        // Redis I/O thread, so it may itself publish (which waits on Redis).
        this.handlerExecutor.execute(() -> {
          // A failing handler is logged here and only that message is lost.
          try {
            optional.get().onMessage(serverMessage);
          } catch (final Exception e) {
            e.printStackTrace();
          }
        });
      } catch (final Exception e) {
        // Covers envelope parse failures and executor rejections; the message is logged and
        // dropped.
        e.printStackTrace();
      }
    }

    @Override
    public boolean canReceive(final byte @NotNull [] channel) {
      // Compared by byte content, not array identity.
      return Arrays.equals(channel, ANY_CHANNEL) || Arrays.equals(channel, this.channel);
    }

    /**
     * the channel that reaches this messenger alone, set as the source of what it publishes.
     */
    @NotNull
    protected String source() {
      return new String(this.channel, StandardCharsets.UTF_8);
    }

    @Override
    public final <T extends GeneratedMessageV3> void publish(@NotNull final String target,
                                                             @NotNull final T value,
                                                             final boolean async) {
      // the type is Class.toString of the message, matching Subscription.key; the source is the
      // channel replies to this message go to.
      final var message = Messaging.ServerMessage.newBuilder()
        .setType(value.getClass().toString())
        .setSource(this.source())
        .setTarget(target)
        .setData(value.toByteString())
        .build();
      // every publish opens a fresh pub/sub connection, closed once the publish is done.
      final StatefulRedisPubSubConnection<byte[], byte[]> connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
      // The target is both the Redis channel published to and the target field of the envelope.
      final var targetBytes = target.getBytes(StandardCharsets.UTF_8);
      if (async) {
        // Returns at once; the connection is closed when the publish completes, whether it
        // succeeded or failed.
        connection.async().publish(targetBytes, message.toByteArray()).whenComplete((count, error) -> connection.closeAsync());
      } else {
        connection.sync().publish(targetBytes, message.toByteArray());
        connection.close();
      }
    }

    @Override
    public final <T extends GeneratedMessageV3> void subscribe(@NotNull final T template, @NotNull final BiConsumer<Messaging.ServerMessage, T> coming) {
      // Registered under the template's class string, the same string publish writes as the
      // message type.
      this.subscriptions.register(new Subscription<>(coming, template));
    }

    @Override
    public final <T extends GeneratedMessageV3> void unsubscribe(@NotNull final T template) {
      // Builds a subscription from the template with a no-op consumer; it has the same key() as
      // the one subscribe registered.
      this.subscriptions.unregister(new Subscription<>(template));
    }
  }

  @SuppressWarnings("unchecked")
  final class Subscription<T extends GeneratedMessageV3> implements Definition.Key<String> {

    @NotNull
    private final BiConsumer<Messaging.ServerMessage, T> consumer;

    @NotNull
    private final T template;

    /**
     * Used only by unsubscribe, where only the key matters.
     */
    private Subscription(@NotNull final T template) {
      this((serverMessage, t) -> {}, template);
    }

    private Subscription(@NotNull final BiConsumer<Messaging.ServerMessage, T> consumer, @NotNull final T template) {
      // Checked at runtime because the NotNull annotations alone do not stop a null.
      if (consumer == null) {
        throw new NullPointerException("consumer is marked non-null but is null");
      }
      if (template == null) {
        throw new NullPointerException("template is marked non-null but is null");
      }
      this.consumer = consumer;
      this.template = template;
    }

    @Override
    @NotNull
    public String key() {
      // Class.toString gives "class " followed by the binary name, so nested message classes keep
      // their dollar signs.
      return this.template.getClass().toString();
    }

    // parse failures propagate to the caller, which logs them
    @SneakyThrows
    private void onMessage(@NotNull final Messaging.ServerMessage serverMessage) {
      // Parses the envelope's data with the template's parser, then passes both envelope and
      // payload to the consumer.
      this.consumer.accept(serverMessage, (T) this.template.getParserForType().parseFrom(serverMessage.getData()));
    }
  }
}
