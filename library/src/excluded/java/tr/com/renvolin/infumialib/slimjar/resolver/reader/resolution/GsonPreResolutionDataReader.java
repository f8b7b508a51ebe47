/*
 * Parses a JSON input stream into a map from string keys to resolution results by passing it to
 * the Gson facade.
 */
package tr.com.renvolin.infumialib.slimjar.resolver.reader.resolution;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

import tr.com.renvolin.infumialib.slimjar.resolver.ResolutionResult;
import tr.com.renvolin.infumialib.slimjar.resolver.reader.facade.GsonFacade;
import tr.com.renvolin.infumialib.slimjar.resolver.reader.facade.TypeToken;

public final class GsonPreResolutionDataReader implements PreResolutionDataReader {

    private final GsonFacade gson;

    public GsonPreResolutionDataReader(final GsonFacade gson) {
      this.gson = gson;
    }

    @Override
    public Map<String, ResolutionResult> read(final InputStream inputStream) throws IOException, ReflectiveOperationException {
      // No charset is given, so the platform default charset decodes the bytes. The stream is
      // never closed here, so the caller stays responsible for it.
      final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

      // The anonymous subclass captures the generic map type; the facade receives the token's raw
      // type.
      final Type rawType = new TypeToken<Map<String, ResolutionResult>>() {
      }.getRawType();
      return this.gson.fromJson(inputStreamReader, rawType);
    }
}
