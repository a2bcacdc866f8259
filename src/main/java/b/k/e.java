package b.k;

/**
 * A node of a y. It prints as its label.
 */
public class e implements app.graph.Node, b.graph.Node {
    y graph;
    private String label = "";

    e(y graph) {
        this.graph = graph;
    }

    public y o() {
        return graph;
    }

    /** Returns the first edge that leaves this node, or null. */
    public d g() {
        for (Object edge : graph.edgeList) {
            if (((d) edge).source() == this) {
                return (d) edge;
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
