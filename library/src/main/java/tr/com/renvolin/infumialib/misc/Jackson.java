package tr.com.renvolin.infumialib.misc;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.awt.Color;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * a class that holds common jackson stuff like a json mapper.
 */
public final class Jackson {

  /**
   * the common json mapper instance.
   */
  public static final JsonMapper JSON_MAPPER = JsonMapper.builder()
    .addModule(
      new SimpleModule()
        .addDeserializer(Color.class, new ColorDeserializer())
        .addSerializer(Color.class, new ColorSerializer())
    )
    .build();

  static {
    // The escape table is installed on the shared factory once, when the class loads, so every
    // generator created from JSON_MAPPER uses it.
    Jackson.JSON_MAPPER.getFactory().setCharacterEscapes(new CustomCharacterEscapes());
  }

  /**
   * a class that holds custom escapes for {@link Jackson}.
   */
  private static final class CustomCharacterEscapes extends CharacterEscapes {

    /**
     * custom ascii escapes.
     */
    private final int[] asciiEscapes;

    /**
     * Starts from the standard JSON escape table; the double quote keeps its standard escape.
     */
    private CustomCharacterEscapes() {
      this.asciiEscapes = CharacterEscapes.standardAsciiEscapesForJSON();
      this.asciiEscapes['"'] = CharacterEscapes.ESCAPE_STANDARD;
    }

    @Override
    public int[] getEscapeCodesForAscii() {
      // Returns a copy each time, so a caller cannot change the table held here.
      return this.asciiEscapes.clone();
    }

    @Override
    public @Nullable SerializableString getEscapeSequence(final int ch) {
      // Null means no character is given a custom escape sequence; only the ascii table above
      // applies.
      return null;
    }
  }

  /**
   * a class that holds a custom deserializer class for {@link Color}.
   */
  private static final class ColorDeserializer extends JsonDeserializer<Color> {

    @Override
    public Color deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
      // Reads an unsigned ARGB hex string with alpha kept, e.g. "ff336699" gives alpha 0xff, red
      // 0x33, green 0x66, blue 0x99. Text that is not hex, or is longer than eight hex digits,
      // throws NumberFormatException.
      return new Color(
        Integer.parseUnsignedInt(p.getCodec().readValue(p, String.class), 16),
        true
      );
    }
  }

  /**
   * a class that holds a custom serializer class for {@link Color}.
   */
  private static final class ColorSerializer extends JsonSerializer<Color> {

    @Override
    public void serialize(final Color value, final JsonGenerator gen, final SerializerProvider serializers) throws IOException {
      // Writes ARGB hex without leading zeros, e.g. alpha 0x0a with 0x336699 gives "a336699". The
      // deserializer above reads this back to the same colour.
      gen.writeString(Integer.toHexString(value.getRGB()));
    }
  }
}
