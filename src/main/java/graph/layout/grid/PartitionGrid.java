package graph.layout.grid;

import graph.layout.LayoutGraph;

/**
 * Marks a graph laid out on a partition grid.
 */
public class PartitionGrid {
    /**
     * The grid set on the graph, or null.
     */
    public static PartitionGrid of(final LayoutGraph graph) {
        return graph.getPartitionGrid();
    }
}
