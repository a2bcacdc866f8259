package graphs.base;

/**
 * Values associated with the nodes of a graph.
 */
public interface NodeMap extends DataProvider {
  void set(Object node, Object value);

  void setInt(Object node, int value);

  void setBool(Object node, boolean value);

  void setDouble(Object node, double value);
}
