package graph.layout.util;

import graph.base.GraphNode;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of graph nodes.
 */
public class NodeSet {
    private final Set<GraphNode> nodes = new HashSet<>();

    public boolean contains(final GraphNode node) {
        return this.nodes.contains(node);
    }

    public void add(final GraphNode node) {
        this.nodes.add(node);
    }
}
