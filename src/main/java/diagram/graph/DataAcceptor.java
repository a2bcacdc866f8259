package diagram.graph;

/**
 * Takes a value for a key.
 */
public interface DataAcceptor {
    void setBool(Object key, boolean value);
}
