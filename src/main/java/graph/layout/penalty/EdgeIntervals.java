package graph.layout.penalty;

import graph.layout.Side;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners of one routing run and the labels it recorded per source node, with the geometry
 * between touching cells.
 */
public class EdgeIntervals {
    private final List<CostListener> costListeners = new ArrayList<>();
    private final List<SegmentListener> segmentListeners = new ArrayList<>();
    private final Map<graph.base.Node, CostEvent> events = new HashMap<>();

    public void addCostListener(final CostListener listener) {
        if (!this.costListeners.contains(listener)) {
            this.costListeners.add(listener);
        }
    }

    public void refreshCostListener(final CostListener listener) {
        addCostListener(listener);
    }

    public void addSegmentListener(final SegmentListener listener) {
        if (!this.segmentListeners.contains(listener)) {
            this.segmentListeners.add(listener);
        }
    }

    public void removeSegmentListener(final SegmentListener listener) {
        this.segmentListeners.remove(listener);
    }

    List<CostListener> getCostListeners() {
        return this.costListeners;
    }

    List<SegmentListener> getSegmentListeners() {
        return this.segmentListeners;
    }

    /**
     * The labels recorded for the node, or null.
     */
    public CostEvent getEvent(final graph.base.Node node) {
        return this.events.get(node);
    }

    void record(final graph.base.Node node, final Edge edge) {
        CostEvent event = this.events.get(node);
        if (event == null) {
            event = new CostEvent();
            this.events.put(node, event);
        }
        event.add(edge);
    }

    /**
     * The common border of two touching cells: vertical when they touch at an x, horizontal when
     * they touch at a y, else null.
     */
    public static Anchor getSharedInterval(final Node a, final Node b) {
        if (a.getMaxX() == b.getMinX() || b.getMaxX() == a.getMinX()) {
            return new Anchor(Math.max(a.getMinY(), b.getMinY()), Math.min(a.getMaxY(), b.getMaxY()),
                    a.getMaxX() == b.getMinX() ? a.getMaxX() : a.getMinX(), false);
        }
        if (a.getMaxY() == b.getMinY() || b.getMaxY() == a.getMinY()) {
            return new Anchor(Math.max(a.getMinX(), b.getMinX()), Math.min(a.getMaxX(), b.getMaxX()),
                    a.getMaxY() == b.getMinY() ? a.getMaxY() : a.getMinY(), true);
        }
        return null;
    }

    /**
     * The direction of travel from the label's cell into the neighbour: RIGHT +x, LEFT -x, TOP +y,
     * BOTTOM -y.
     */
    public static Side getSide(final Edge e, final Node n) {
        final Node from = e.getNode();
        if (n.getMinX() >= from.getMaxX()) {
            return Side.RIGHT;
        }
        if (n.getMaxX() <= from.getMinX()) {
            return Side.LEFT;
        }
        return n.getMinY() >= from.getMaxY() ? Side.TOP : Side.BOTTOM;
    }
}
