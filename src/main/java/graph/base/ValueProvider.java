package graph.base;

/**
 * Gives a value for a key, such as a node or an edge.
 */
public interface ValueProvider {
    Object get(Object key);

    boolean getBool(Object key);
}
