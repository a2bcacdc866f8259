package app.graph;

/**
 * An edge of a graph, from its source node to its target node.
 */
public interface Terminal {
    Graph graph();

    Node source();

    Node target();

    boolean isSelfLoop();
}
