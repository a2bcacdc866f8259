package diagram.graph;

/**
 * Walks the elements of a sequence.
 */
public interface Cursor {
    boolean ok();

    void next();

    Object current();
}
