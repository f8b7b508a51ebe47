package tr.com.renvolin.infumialib.common;

/**
 * a class that holds static method(s) to find out which platform the code runs on.
 */
public interface Classes {

  /**
   * checks if the code runs on the Paper platform.
   *
   * @return true if the Paper platform's server API is present.
   */
  static boolean platformPaperExist() {
    try {
      Class.forName("org.bukkit.Bukkit", false, Classes.class.getClassLoader());
      return true;
    } catch (final ClassNotFoundException e) {
      return false;
    }
  }
}
