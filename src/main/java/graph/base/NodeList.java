package graph.base;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of graph nodes.
 */
public class NodeList {
    private final List<Node> nodes = new ArrayList<>();

    public void add(final Node node) {
        this.nodes.add(node);
    }

    public NodeCursor nodes() {
        return new NodeCursor(this.nodes);
    }
}
