package tr.com.renvolin.infumialib.platform.paper.worldborderapi;

/**
 * the parts of a world border that can be sent to a player.
 */
public enum WorldBorderAction {
  INITIALIZE,
  LERP_SIZE,
  SET_CENTER,
  SET_SIZE,
  SET_WARNING_BLOCKS,
  SET_WARNING_TIME
}
