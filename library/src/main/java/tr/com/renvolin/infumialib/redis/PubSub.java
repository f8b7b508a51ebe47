package tr.com.renvolin.infumialib.redis;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.ByteArrayCodec;
import io.lettuce.core.pubsub.RedisPubSubAdapter;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.misc.Protobuf;
import tr.com.renvolin.infumialib.proto.ServerMessage;

/**
 * a class that sends and receives protobuf messages on a Redis topic, each wrapped in a
 * {@link ServerMessage} that names its type and its target server.
 */
public final class PubSub {

  /**
   * the logger instance.
   */
  private static final Logger log = LogManager.getLogger(PubSub.class);

  /**
   * the target that every server takes.
   */
  private static final String ALL = "*";

  /**
   * the subscribers.
   */
  private final List<Subscriber<?>> subscribers = new CopyOnWriteArrayList<>();

  /**
   * the topic.
   */
  private final byte[] topic;

  /**
   * the connection that publishes.
   */
  private final StatefulRedisConnection<byte[], byte[]> publisher;

  /**
   * ctor.
   *
   * @param topic the Redis topic.
   */
  public PubSub(@NotNull final String topic) {
    this.topic = topic.getBytes(StandardCharsets.UTF_8);
    final var connection = Kubernetes.redisClient().connectPubSub(ByteArrayCodec.INSTANCE);
    connection.addListener(new RedisPubSubAdapter<>() {
      @Override
      public void message(final byte[] channel, final byte[] message) {
        PubSub.this.receive(message);
      }
    });
    connection.sync().subscribe(this.topic);
    this.publisher = Kubernetes.redisClient().connect(ByteArrayCodec.INSTANCE);
  }

  /**
   * sends the given message to the given target.
   *
   * @param target the identifier of the target server, or "*" for every server.
   * @param message the message to send.
   */
  public void send(@NotNull final String target, @NotNull final GeneratedMessageV3 message) {
    this.publisher.async().publish(this.topic, Protobuf.createServerMessage(target, message).toByteArray());
  }

  /**
   * subscribes to the messages of the template's type that this server receives.
   *
   * @param template a message of the type to receive.
   * @param consumer the consumer of the received messages.
   * @param <T> type of the message.
   */
  @SuppressWarnings("unchecked")
  public <T extends GeneratedMessageV3> void subscribe(@NotNull final T template, @NotNull final Consumer<T> consumer) {
    this.subscribers.add(new Subscriber<>(
      template.getClass().getSimpleName(),
      (Parser<T>) template.getParserForType(),
      consumer
    ));
  }

  /**
   * hands the given envelope's message to the subscribers of its type, if it is for this server.
   *
   * @param bytes the envelope bytes.
   */
  private void receive(final byte[] bytes) {
    final ServerMessage message;
    try {
      message = ServerMessage.parseFrom(bytes);
    } catch (final InvalidProtocolBufferException e) {
      PubSub.log.error("Invalid server message", e);
      return;
    }
    final var target = message.getTarget();
    if (!target.equals(PubSub.ALL) && !target.equals(Servers.instance().identifier())) {
      return;
    }
    for (final var subscriber : this.subscribers) {
      if (subscriber.type().equals(message.getType())) {
        subscriber.accept(message.getData());
      }
    }
  }

  /**
   * a class that represents a subscriber of a message type.
   *
   * @param type the simple class name of the message type.
   * @param parser the parser of the message type.
   * @param consumer the consumer of the messages.
   * @param <T> type of the message.
   */
  private record Subscriber<T>(@NotNull String type, @NotNull Parser<T> parser, @NotNull Consumer<T> consumer) {

    /**
     * parses the given data and hands it to the consumer.
     *
     * @param data the message data.
     */
    void accept(@NotNull final ByteString data) {
      try {
        this.consumer.accept(this.parser.parseFrom(data));
      } catch (final InvalidProtocolBufferException e) {
        PubSub.log.error("Invalid {} message", this.type, e);
      }
    }
  }
}
