package tr.com.renvolin.infumialib.dynamism.defaults;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that holds the language of an owner as a dynamic parameter.
 */
public interface DynamicLanguage {

  /**
   * the language that a new owner has.
   */
  String DEFAULT_LANGUAGE = "en";

  /**
   * fetches the language.
   *
   * @return language.
   */
  @NotNull
  String getLanguage();

  final class Impl implements DynamicLanguage {

    @Override
    @NotNull
    public String getLanguage() {
      return DynamicLanguage.DEFAULT_LANGUAGE;
    }
  }
}
