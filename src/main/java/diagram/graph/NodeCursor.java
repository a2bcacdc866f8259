package diagram.graph;

/**
 * A cursor over nodes.
 */
public interface NodeCursor extends Cursor {
    Node node();
}
