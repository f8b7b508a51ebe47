package tr.com.renvolin.infumialib.misc;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

/**
 * a semantic version, such as {@code 1.2.3} or {@code v1.2.3-beta}; a version with a pre-release
 * comes before the same version without one.
 *
 * @param major the major number.
 * @param minor the minor number.
 * @param patch the patch number.
 * @param preRelease the pre-release, empty when none.
 */
public record Version(int major, int minor, int patch, @NotNull String preRelease) implements Comparable<Version> {

  private static final Comparator<Version> COMPARATOR = Comparator
    .comparingInt(Version::major)
    .thenComparingInt(Version::minor)
    .thenComparingInt(Version::patch)
    .thenComparing(Version::preRelease, (first, second) -> first.isEmpty() || second.isEmpty()
      ? Boolean.compare(first.isEmpty(), second.isEmpty())
      : first.compareTo(second));

  /**
   * parses the given text; missing minor and patch numbers are zero.
   *
   * @param text the text to parse.
   *
   * @return parsed version.
   *
   * @throws NumberFormatException if a number part is not a number.
   */
  @NotNull
  public static Version parse(@NotNull final String text) {
    final var trimmed = text.trim();
    final var version = trimmed.startsWith("v") || trimmed.startsWith("V") ? trimmed.substring(1) : trimmed;
    final var dash = version.indexOf('-');
    final var numbers = (dash < 0 ? version : version.substring(0, dash)).split("\\.");
    return new Version(
      Integer.parseInt(numbers[0]),
      numbers.length > 1 ? Integer.parseInt(numbers[1]) : 0,
      numbers.length > 2 ? Integer.parseInt(numbers[2]) : 0,
      dash < 0 ? "" : version.substring(dash + 1)
    );
  }

  @Override
  public int compareTo(@NotNull final Version other) {
    return Version.COMPARATOR.compare(this, other);
  }

  @Override
  public String toString() {
    final var text = this.major + "." + this.minor + "." + this.patch;
    return this.preRelease.isEmpty() ? text : text + "-" + this.preRelease;
  }
}
