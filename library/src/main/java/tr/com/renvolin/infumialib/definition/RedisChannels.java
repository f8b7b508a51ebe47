package tr.com.renvolin.infumialib.definition;

/**
 * an interface that holds the channels.
 */
public interface RedisChannels {

  /**
   * the channel will be used for api requests.
   */
  String API_CHANNEL = "api";

  /**
   * the channel will be used for gameplay actions.
   */
  String GAMEPLAY_CHANNEL = "gameplay";

  /**
   * the channel will be used for proxy actions.
   */
  String PROXY_CHANNEL = "proxy";
}
