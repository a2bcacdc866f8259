package app.routing;

import b.graph.Node;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells whether a node's neighbours are all placed, leaving finders for the missing ones.
 */
final class NodeLayerBuilder {
    final RouteEdge graph;
    final Set placed = new HashSet();
    final List pending = new ArrayList();
    final List candidates = new ArrayList();

    NodeLayerBuilder(RouteEdge graph) {
        this.graph = graph;
    }

    boolean collect(Node node) {
        return new NodeIterationCollector(this, node).hasMoreItems();
    }
}
