package graphs.base;

import java.util.HashMap;

/**
 * The node and edge map of a graph. An unset key gives null, 0 or false.
 */
class ElementMap extends HashMap<Object, Object> implements NodeMap, EdgeMap {
  public void set(Object key, Object value) {
    put(key, value);
  }

  public void setInt(Object key, int value) {
    put(key, value);
  }

  public void setBool(Object key, boolean value) {
    put(key, value);
  }

  public void setDouble(Object key, double value) {
    put(key, value);
  }

  public boolean getBool(Object key) {
    return Boolean.TRUE.equals(get(key));
  }

  public double getDouble(Object key) {
    Object value = get(key);
    return value == null ? 0 : (Double) value;
  }

  public int getInt(Object key) {
    Object value = get(key);
    return value == null ? 0 : (Integer) value;
  }
}
