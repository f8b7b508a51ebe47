package tr.com.renvolin.infumialib.game;

import tr.com.renvolin.infumialib.definition.Definition;

/**
 * an interface for games.
 */
public interface Game extends Definition.Name, Definition.Group {}
