package graph.layout.penalty;

/**
 * A search cell as the penalties read it: its attribute lists by key.
 */
public interface Cell {
    Object get(Object key);
}
