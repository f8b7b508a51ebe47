/*
 * Static helper that returns its input with each '#' replaced by '.'; a null input throws.
 */
package tr.com.renvolin.infumialib.slimjar.util;

public final class Packages {

    private Packages() {

    }

    public static String fix(String input) {
      return input.replace('#', '.');
    }
}
