/*
 * Builds a platform position from a Definition.Position and the native world object.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.function.BiFunction;

import tr.com.renvolin.infumialib.definition.Definition;

public interface PositionConverter<T> extends BiFunction<Definition.Position, Object, T> {
}
