package graphs.base;

/**
 * Values associated with the edges of a graph.
 */
public interface EdgeMap extends DataProvider {
  void set(Object edge, Object value);
}
