package graph.base;

/**
 * A graph node; it carries nothing but its identity.
 */
public class Node implements GraphNode {
}
