package tr.com.renvolin.infumialib.slimjar.resolver.reader.resolution;

import java.io.IOException;
import java.util.Map;

import tr.com.renvolin.infumialib.slimjar.resolver.ResolutionResult;

/**
 * A Pre Resolution Data Provider
 */
@FunctionalInterface
public interface PreResolutionDataProvider {

    /**
     * Gets a map of dependency hashes to their pre-resolved resolution result
     *
     * @return pre-resolved data.
     * @throws IOException in case anything unexpected happens due to I/O errors.
     */
    Map<String, ResolutionResult> get() throws IOException, ReflectiveOperationException;
}
