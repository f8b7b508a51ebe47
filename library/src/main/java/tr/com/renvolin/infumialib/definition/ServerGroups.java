package tr.com.renvolin.infumialib.definition;

/**
 * an interface that holds the server groups.
 */
public interface ServerGroups {

  /**
   * Group names are plain strings. PROXY has the same text as RedisChannels.PROXY_CHANNEL, but the
   * two are separate constants.
   */
  String LOBBY = "lobby";
  String PROXY = "proxy";
}
