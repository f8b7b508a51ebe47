package tr.com.renvolin.infumialib.messaging;

/**
 * an interface that represents the redis channels.
 */
public interface RedisChannels {

  /**
   * the proxy sync channel.
   */
  @SuppressWarnings("SpellCheckingInspection")
  String PROXY_SYNC_CHANNEL = "proxy-sync";
}
