/*
 * Callback taking a string together with a protobuf Definitions.Error.
 */
package tr.com.renvolin.infumialib.messaging;

import java.util.function.BiConsumer;

import tr.com.renvolin.infumialib.proto.Definitions;

public interface ErrorHandler extends BiConsumer<String, Definitions.Error> {}
