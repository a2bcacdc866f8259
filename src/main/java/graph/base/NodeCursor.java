package graph.base;

import java.util.List;

/**
 * Walks a node list from its first node to its last.
 */
public class NodeCursor {
    private final List<Node> nodes;
    private int index;

    NodeCursor(final List<Node> nodes) {
        this.nodes = nodes;
    }

    public boolean ok() {
        return this.index < this.nodes.size();
    }

    public Node node() {
        return this.nodes.get(this.index);
    }

    public void next() {
        this.index++;
    }
}
