package tr.com.renvolin.infumialib.messaging;

/**
 * an interface that represents the server groups.
 */
public interface ServerGroups {

  /**
   * the proxy.
   */
  String PROXY = "proxy";
}
