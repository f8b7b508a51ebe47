/*
 * Reads a stream into a map from string keys to resolution results; may fail with I/O or
 * reflective errors.
 */
package tr.com.renvolin.infumialib.slimjar.resolver.reader.resolution;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import tr.com.renvolin.infumialib.slimjar.resolver.ResolutionResult;

public interface PreResolutionDataReader {

    Map<String, ResolutionResult> read(InputStream stream) throws IOException, ReflectiveOperationException;
}
