/*
 * Creates a provider of pre-resolved data for one resolution file URL.
 */
package tr.com.renvolin.infumialib.slimjar.resolver.reader.resolution;

import java.net.URL;

@FunctionalInterface
public interface PreResolutionDataProviderFactory {

    PreResolutionDataProvider create(URL resolutionFileURL);
}
