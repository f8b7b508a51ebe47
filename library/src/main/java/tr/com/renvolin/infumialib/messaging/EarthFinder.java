/*
 * Maps a world id to its native world object, empty when unknown.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.Optional;
import java.util.function.Function;

public interface EarthFinder<T> extends Function<String, Optional<T>> {}
