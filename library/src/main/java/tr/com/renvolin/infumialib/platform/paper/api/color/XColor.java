package tr.com.renvolin.infumialib.platform.paper.api.color;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that turns the '&amp;' colour codes of configured texts into Minecraft's legacy codes.
 */
public interface XColor {

  /**
   * an '&amp;' followed by a colour or format code.
   */
  Pattern CODE = Pattern.compile("&([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE);

  /**
   * colorizes the given text.
   *
   * @param text the text with '&amp;' codes.
   *
   * @return the text with section sign codes.
   */
  @NotNull
  static String colorize(@NotNull final String text) {
    return XColor.CODE.matcher(text).replaceAll("\u00a7$1");
  }
}
