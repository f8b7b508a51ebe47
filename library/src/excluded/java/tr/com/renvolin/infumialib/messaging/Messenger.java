package tr.com.renvolin.infumialib.messaging;

import com.google.protobuf.GeneratedMessageV3;

import io.lettuce.core.codec.ByteArrayCodec;
import io.lettuce.core.pubsub.RedisPubSubAdapter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BiConsumer;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.messaging.proto.Messaging;
import tr.com.renvolin.infumialib.registries.Registry;

/**
 * an interface for messenger clients.
 */
public interface Messenger {

  /**
   * check whether can receive the given channel.
   *
   * @param channel the channel to check.
   *
   * @return true, if the client is able to receive the message from the given channel.
   */
  boolean canReceive(byte @NotNull [] channel);


  /**
   * publishes the given data under the given target.
   *
   * @param target the target.
   * @param value the value to publish.
   *
   * @param <T> type of the value.
   */
  default <T extends GeneratedMessageV3> void publish(@NotNull final String target, @NotNull final T value) {
    // Publishes synchronously, so the caller waits for the Redis reply.
    this.publish(target, value, false);
  }


  /**
   * publishes the given data under the given target.
   *
   * @param target the target.
   * @param value the value to publish.
   * @param async true, to publish the message asynchronously.
   *
   * @param <T> type of the value.
   */
  <T extends GeneratedMessageV3> void publish(@NotNull String target, @NotNull T value, boolean async);


  /**
   * subscribes to receive the data with the given value once the value received.
   *
   * @param template the template value to subscribe.
   * @param coming the coming consumer to get the value received.
   *
   * @param <T> type of the value.
   */
  <T extends GeneratedMessageV3> void subscribe(@NotNull T template, @NotNull BiConsumer<Messaging.ServerMessage, T> coming);


  /**
   * unsubscribes from receiving the data with the given value.
   *
   * @param template the template value to unsubscribe.
   *
   * @param <T> type of the value.
   */
  <T extends GeneratedMessageV3> void unsubscribe(@NotNull T template);

  /**
   * a class that represents a subscription.
   *
   * @param <T> type of the data.
   */
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  final class Subscription<T extends GeneratedMessageV3> implements Definition.Key<String> {

    /**
     * the consumer.
     */
    @NotNull
    private final BiConsumer<Messaging.ServerMessage, T> consumer;

    /**
     * the template.
     */
    @NotNull
    private final T template;

    /**
     * ctor.
     *
     * @param template the template to create.
     */
    private Subscription(@NotNull final T template) {
      // The consumer does nothing. Only the key from the template matters, so unsubscribe can find
      // the registered entry.
      this((e, t) -> {
      }, template);
    }


    /**
     * gets the key, the simple class name of the template, matching the published message type.
     *
     * @return the key.
     */
    @Override
    @NotNull
    public String key() {
      // Must match the type that publish writes, which is also the simple class name. Two message
      // classes with the same simple name in different packages share one key.
      return this.template.getClass().getSimpleName();
    }


    /**
     * called on the message received.
     *
     * @param message the message received.
     */
    @SuppressWarnings("unchecked")
    @SneakyThrows
    private void onMessage(@NotNull final Messaging.ServerMessage message) {
      // Parses the data with the template's own parser. @SneakyThrows lets a parse failure escape
      // unchecked, and message() catches it.
      this.consumer.accept(message, (T) this.template.getParserForType().parseFrom(message.getData()));
    }
  }

  /**
   * base messengers.
   */
  abstract class Base extends RedisPubSubAdapter<byte[], byte[]> implements Messenger {

    /**
     * the any channel.
     */
    private static final byte[] ANY_CHANNEL = "*".getBytes(StandardCharsets.UTF_8);

    /**
     * the channel.
     */
    private final byte @NotNull [] channel;

    /**
     * the subscribes.
     */
    private final Registry<String, Subscription<?>> subscribes = new Registry<>();

    /**
     * ctor.
     *
     * @param channel the channel.
     */
    protected Base(final byte @NotNull [] channel) {
      // Cloned so that later changes to the caller's array don't change which channel is accepted.
      this.channel = channel.clone();
      // Registers this adapter as a listener, so message() is called for messages on that pub/sub
      // connection, which subscribes to the channels canReceive accepts: its own and "*".
      final var connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
      connection.addListener(this);
      connection.sync().subscribe(this.channel, Base.ANY_CHANNEL);
    }


    /**
     * ctor.
     *
     * @param channel the channel.
     */
    protected Base(@NotNull final String channel) {
      this(channel.getBytes(StandardCharsets.UTF_8));
    }


    /**
     * called on the message received.
     *
     * @param channel the channel to listen.
     * @param body the body to accept.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void message(final byte[] channel, final byte[] body) {
      // Messages on other channels are dropped before any parsing.
      if (!this.canReceive(channel)) {
        return;
      }
      try {
        final var message = Messaging.ServerMessage.parseFrom(body);
        // The lookup uses the sender's simple class name. Types with no subscription are ignored
        // silently.
        final var optional = this.subscribes.get(message.getType());
        if (optional.isEmpty()) {
          return;
        }
        final var subscription = optional.get();
        subscription.onMessage(message);
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }


    /**
     * check whether can receive the given channel.
     *
     * @param channel the channel to check.
     *
     * @return true, if the client is able to receive the message from the given channel.
     */
    @Override
    public boolean canReceive(final byte @NotNull [] channel) {
      // Accepts the literal channel "*", compared byte by byte as a broadcast, or this messenger's
      // own channel. Any other name is rejected, including a channel pattern.
      return Arrays.equals(channel, Base.ANY_CHANNEL) || Arrays.equals(channel, this.channel);
    }


    /**
     * publishes the given data under the given target.
     *
     * @param target the target.
     * @param value the value to publish.
     * @param async true, to publish the message asynchronously.
     *
     * @param <T> type of the value.
     */
    @Override
    public final <T extends GeneratedMessageV3> void publish(@NotNull final String target, @NotNull final T value, final boolean async) {
      // The type field carries the simple class name, which the receiver uses to look up the
      // matching subscription key.
      final var message = Messaging.ServerMessage.newBuilder()
                                        .setType(value.getClass().getSimpleName())
                                        .setTarget(target)
                                        .setData(value.toByteString())
                                        .build();
      // A pub/sub connection is obtained on every publish and closed once the publish is done. The
      // target string doubles as the Redis channel.
      final var connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
      final var targetBytes = target.getBytes(StandardCharsets.UTF_8);
      // Async returns without waiting for the publish result. Sync blocks until Redis replies.
      if (async) {
        connection.async().publish(targetBytes, message.toByteArray()).whenComplete((count, error) -> connection.closeAsync());
      } else {
        connection.sync().publish(targetBytes, message.toByteArray());
        connection.close();
      }
    }


    /**
     * subscribes to receive the data with the given value once the value received.
     *
     * @param template the template value to subscribe.
     * @param coming the coming consumer to get the value received.
     *
     * @param <T> type of the value.
     */
    @Override
    public final <T extends GeneratedMessageV3> void subscribe(@NotNull final T template, @NotNull final BiConsumer<Messaging.ServerMessage, T> coming) {
      // Keyed by the template's simple class name, so one entry serves each message type.
      this.subscribes.register(new Subscription<>(coming, template));
    }


    /**
     * unsubscribes from receiving the data with the given value.
     *
     * @param template the template value to unsubscribe.
     *
     * @param <T> type of the value.
     */
    @Override
    public final <T extends GeneratedMessageV3> void unsubscribe(@NotNull final T template) {
      // This Subscription exists only to carry the key for removal.
      this.subscribes.unregister(new Subscription<>(template));
    }
  }
}
