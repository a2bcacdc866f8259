package app.routing;

import b.graph.Node;

/**
 * Waits for both ends of a node pair to be placed.
 */
final class PairFinder {
    private final NodeLayerBuilder builder;
    final Node first;
    final Node second;

    PairFinder(NodeLayerBuilder builder, Node first, Node second) {
        this.builder = builder;
        this.first = first;
        this.second = second;
    }

    boolean check() {
        return builder.placed.contains(first) && builder.placed.contains(second);
    }
}
