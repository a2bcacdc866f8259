package graph.base;

/**
 * A node of the graph, as seen by the layout's lookups.
 */
public interface GraphNode {
}
