package diagram.graph;

/**
 * A cursor over edges.
 */
public interface EdgeCursor extends Cursor {
    Terminal edge();
}
