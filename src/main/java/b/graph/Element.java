package b.graph;

/**
 * A graph element that holds properties and attached observers.
 */
public interface Element {
    Object getProperty(Object key);

    void removeProperty(Object key);

    void attach(Object observer);
}
