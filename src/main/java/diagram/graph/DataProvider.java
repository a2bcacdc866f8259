package diagram.graph;

/**
 * Gives a value for a key.
 */
public interface DataProvider {
    Object get(Object key);
}
