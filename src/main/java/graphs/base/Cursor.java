package graphs.base;

/**
 * Iterates over a sequence of elements.
 */
public interface Cursor {
  boolean ok();

  void next();

  Object current();
}
