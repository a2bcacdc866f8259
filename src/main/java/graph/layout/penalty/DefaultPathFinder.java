package graph.layout.penalty;

import graph.geom.Bounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the search its start labels: one per neighbour of a cell, over their whole shared border.
 */
class DefaultPathFinder implements EdgeRouteHandler {
    private Partition partition;

    public void apply(final Context context, final List terminals) {
        this.partition = context.getPartition();
    }

    /**
     * Nothing is cached, so there is nothing to refresh.
     */
    public void refresh() {
    }

    public void addSegments(final List list, final Bounds obox) {
        throw new UnsupportedOperationException();
    }

    public List segmentsFor(final SegmentSource source) {
        throw new UnsupportedOperationException();
    }

    public List segmentsAt(final Node node) {
        final List labels = new ArrayList();
        for (final Object o : this.partition.getNeighborhood().getNeighbors(node)) {
            final Node next = (Node) o;
            final Edge prev = new Edge(node);
            final Edge label = new Edge(next);
            label.setPrevious(prev);
            label.setAnchor(EdgeIntervals.getSharedInterval(node, next));
            label.setSide(EdgeIntervals.getSide(prev, next));
            labels.add(label);
        }
        return labels;
    }
}
