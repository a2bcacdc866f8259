package b.k;

/**
 * A node of a Graph. It prints as its label.
 */
public class Node implements app.graph.Node, b.graph.Node {
    Graph graph;
    private String label = "";

    Node(Graph graph) {
        this.graph = graph;
    }

    public Graph graph() {
        return graph;
    }

    /** Returns the first edge that leaves this node, or null. */
    public Edge firstOutEdge() {
        for (Object edge : graph.edgeList) {
            if (((Edge) edge).source() == this) {
                return (Edge) edge;
            }
        }
        return null;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
