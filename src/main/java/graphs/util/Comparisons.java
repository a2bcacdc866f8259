package graphs.util;

public final class Comparisons {
  /**
   * Returns -1, 0 or 1 as i is less than, equal to or greater than j.
   */
  public static int compare(int i, int j) {
    return i < j ? -1 : i == j ? 0 : 1;
  }
}
