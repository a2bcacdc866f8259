package b.k;

/**
 * An edge of a Graph.
 */
public class Edge implements app.graph.Terminal, b.graph.Terminal {
    private final Graph graph;
    private final Node source;
    private final Node target;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Graph graph() {
        return graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public boolean isSelfLoop() {
        return source == target;
    }
}
