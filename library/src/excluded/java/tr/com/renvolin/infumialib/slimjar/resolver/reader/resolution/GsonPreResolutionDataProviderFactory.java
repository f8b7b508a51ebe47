/*
 * Builds pre-resolution data providers for a given resolution file URL. Every provider from one
 * factory reads through the same Gson facade.
 */
package tr.com.renvolin.infumialib.slimjar.resolver.reader.resolution;

import java.net.URL;

import tr.com.renvolin.infumialib.slimjar.resolver.reader.facade.GsonFacade;
import tr.com.renvolin.infumialib.slimjar.resolver.reader.facade.GsonFacadeFactory;

public final class GsonPreResolutionDataProviderFactory implements PreResolutionDataProviderFactory {

    private final GsonFacade gson;

    /**
     * Asks the factory for a facade once, here; a reflective failure there is thrown out of this
     * constructor.
     */
    public GsonPreResolutionDataProviderFactory(final GsonFacadeFactory gson) throws
        ReflectiveOperationException {
      this(gson.createFacade());
    }

    public GsonPreResolutionDataProviderFactory(final GsonFacade gson) {
      this.gson = gson;
    }

    @Override
    public PreResolutionDataProvider create(final URL resolutionFileURL) {
      // Each call makes a new reader, but all of them share this.gson.
      final PreResolutionDataReader resolutionDataReader = new GsonPreResolutionDataReader(this.gson);
      return new GsonPreResolutionDataProvider(resolutionDataReader, resolutionFileURL);
    }
}
