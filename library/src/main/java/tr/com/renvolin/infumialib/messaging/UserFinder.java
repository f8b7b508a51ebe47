/*
 * A Function from String to Optional of T, under its own name.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.Optional;
import java.util.function.Function;

public interface UserFinder<T> extends Function<String, Optional<T>> {}
