package graphs.base;

/**
 * Read access to values associated with nodes, edges or other keys.
 */
public interface DataProvider {
  Object get(Object key);

  boolean getBool(Object key);

  double getDouble(Object key);

  int getInt(Object key);
}
