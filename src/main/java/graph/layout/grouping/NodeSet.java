package graph.layout.grouping;

/**
 * The group nodes of a graph.
 */
public class NodeSet extends graph.layout.util.NodeSet {
}
