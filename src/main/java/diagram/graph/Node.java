package diagram.graph;

/**
 * A node of a graph, numbered in creation order.
 */
public class Node {
    private final int index;
    final NodeChain edges = new NodeChain();

    Node(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    /**
     * All edges at this node.
     */
    public EdgeCursor edges() {
        return new ListCursor(edges);
    }

    /**
     * The opposite node of each edge at this node.
     */
    public NodeCursor neighbors() {
        NodeList neighbors = new NodeList();
        for (Object e : edges) {
            neighbors.add(((Terminal) e).opposite(this));
        }
        return neighbors.nodes();
    }
}
