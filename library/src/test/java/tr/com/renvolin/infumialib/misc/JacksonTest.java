package tr.com.renvolin.infumialib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

final class JacksonTest {

  @Test
  void writesAndReadsColorsAndQuotedText() throws Exception {
    final var color = new Color(0x33, 0x66, 0x99, 0x0a);
    final var json = Jackson.JSON_MAPPER.writeValueAsString(color);
    assertEquals("\"a336699\"", json);
    assertEquals(color, Jackson.JSON_MAPPER.readValue(json, Color.class));
    // a double quote inside a string is escaped, so the text reads back whole
    assertEquals("say \"hi\"", Jackson.JSON_MAPPER.readValue(Jackson.JSON_MAPPER.writeValueAsString("say \"hi\""), String.class));
  }
}
