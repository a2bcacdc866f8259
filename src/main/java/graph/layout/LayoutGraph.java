package graph.layout;

import graph.base.GraphNode;
import graph.geom.Bounds;
import graph.layout.grid.PartitionGrid;

import java.util.HashMap;
import java.util.Map;

/**
 * The node boxes, paddings and partition grid of a laid-out graph.
 */
public class LayoutGraph {
    private final Map<GraphNode, Bounds> bounds = new HashMap<>();
    private final Map<GraphNode, NodePadding> paddings = new HashMap<>();
    private PartitionGrid partitionGrid;

    public Bounds getBounds(final GraphNode node) {
        return this.bounds.get(node);
    }

    public void setBounds(final GraphNode node, final Bounds box) {
        this.bounds.put(node, box);
    }

    NodePadding getPadding(final GraphNode node) {
        return this.paddings.get(node);
    }

    public void setPadding(final GraphNode node, final NodePadding padding) {
        this.paddings.put(node, padding);
    }

    public PartitionGrid getPartitionGrid() {
        return this.partitionGrid;
    }

    public void setPartitionGrid(final PartitionGrid grid) {
        this.partitionGrid = grid;
    }
}
