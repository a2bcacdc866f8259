package app.routing;

import b.graph.Node;

/**
 * Waits for one node to be placed.
 */
final class SingleFinder {
    private final NodeLayerBuilder builder;
    final Node node;

    SingleFinder(NodeLayerBuilder builder, Node node) {
        this.builder = builder;
        this.node = node;
    }

    boolean check() {
        return builder.placed.contains(node);
    }
}
