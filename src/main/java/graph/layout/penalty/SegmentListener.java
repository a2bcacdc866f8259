package graph.layout.penalty;

import java.util.List;

/**
 * May add candidate anchors for a step, beside the shared interval.
 */
interface SegmentListener {
    void addCornerSegment(Edge edge, Node next, Anchor shared, List anchors, RouteState route);
}
