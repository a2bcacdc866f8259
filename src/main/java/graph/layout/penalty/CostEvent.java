package graph.layout.penalty;

import java.util.ArrayList;

/**
 * The labels recorded for one node.
 */
public class CostEvent {
    private final ArrayList edges = new ArrayList();

    ArrayList getEdges() {
        return this.edges;
    }

    void add(final Edge edge) {
        this.edges.add(edge);
    }
}
