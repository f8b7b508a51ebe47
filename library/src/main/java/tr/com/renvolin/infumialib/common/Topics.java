package tr.com.renvolin.infumialib.common;

import org.jetbrains.annotations.NonNls;

/**
 * the Redis topics that the servers of the network share.
 */
public interface Topics {

  /**
   * the topic of the servers' heartbeats.
   */
  @NonNls
  String HEARTBEAT = "heartbeat";

  /**
   * the topic of the warp changes.
   */
  @NonNls
  String WARP = "warp";
}
