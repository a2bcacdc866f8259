/*
 * Heuristic cost for a route whose in box and out box overlap, tested within EPSILON. prepare
 * takes that test from getRoute's boxes and caches the out box's x-span and y-span, plus those
 * spans widened by the margin and the target node's padding. It always registers this object as a
 * cost listener. computeEndpointCost charges an edge at the target node that is past the box
 * boundary on its side and overlaps the widened cross span. onStepEvent blocks edges, and
 * isApplicable admits only edges with an endpoint, and only reversed ones when the boxes overlap.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;
import graph.base.Node;
import graph.geom.Bounds;
import graph.layout.NodePadding;
import graph.layout.Side;

import java.util.List;

/**
 * HEURISTIC. Punishes paths when the bounds of the source and the target node intersect.
 */
class SourceTargetIntersectionPenalty extends RoutingCostBase implements CostListener {
    private static final double EPSILON = 0.000001; // epsilon coordinates to compare nodes

    private static final long cacheKey = KeyEntry.create(7514882195843709463L, -3301255621867263658L, null)
            .derive(217331368135621L);

    private boolean overlapping;

    private double margin;
    /**
     * sourceBounds holds the out box's x-span and targetBounds its y-span; the Expanded pair are
     * the same spans widened by margin and padding.
     */
    private Range sourceBounds;
    private Range targetBounds;
    private Range sourceExpanded;
    private Range targetExpanded;

    private double penalty;

    protected void setContext(final Context context) {
        super.setContext(context);

        // Margin used in prepare to widen the cached spans.
        this.margin = getContext().getSettings().getMargin();
    }

    protected void reset() {
        super.reset();

        this.sourceBounds = null;
        this.targetBounds = null;

        this.sourceExpanded = null;
        this.targetExpanded = null;
    }


    protected void prepare(final RouteState route) {
        this.overlapping = isOverlappingEndpoints();

        if (this.overlapping) {
            // cache source/target ranges

            final Bounds outBounds = route.getOutBox().getBounds();
            final NodePadding padding = NodePadding.of(getContext().getGraph(), route.getCurrentTerminal().getTarget());

            this.sourceBounds = new Range(outBounds.getX(), outBounds.getX() + outBounds.getWidth());
            this.targetBounds = new Range(outBounds.getY(), outBounds.getY() + outBounds.getHeight());

            this.sourceExpanded = new Range(outBounds.getX() - margin - padding.left, outBounds.getX() + outBounds.getWidth() + margin + padding.right);
            this.targetExpanded = new Range(outBounds.getY() - margin - padding.top, outBounds.getY() + outBounds.getHeight() + margin + padding.bottom);

            // The smaller of the overlap cost and twice the base cost. Example: 50 and base 10
            // give 20.
            this.penalty = Math.min(route.getEdgeInfo().getPenaltySettings().getOverlapCost(),
                    2 * route.getEdgeInfo().getPenaltySettings().getOverlapBaseCost());
        }

        // Registered even without overlap; onStepEvent then blocks every edge it sees.
        route.getGraph().addCostListener(this);
    }

    protected void onRouteAttached(final RouteState route) {
        super.onRouteAttached(route);

        getRoute().getGraph().refreshCostListener(this);
    }

    protected void onRouteChanged(final RouteState route) {
        super.onRouteChanged(route);

        getRoute().getGraph().refreshCostListener(this);
    }

    protected double computeEndpointCost(final Edge edge) {
        final long state = cacheKey ^ 0x5ffdd5e3746aL;

        // An edge with no predecessor passes the reversed-predecessor check.
        if (this.overlapping
                && (edge.getPrevious() == null || !edge.getPrevious().isReversed())
                && touchesEndpointNode(edge.getCell())
                && isPastBoundary(edge)
                && isInsideEndpointBox(edge)) {
            logPenalty("HEUR Punish intersecting source and target", penalty, true);
            return penalty;
        }

        return 0;
    }

    private boolean isPastBoundary(final Edge edge) {
        final Side side = edge.getSide();
        // A horizontal side tests the x-span, any other side the y-span. LEFT and BOTTOM must lie
        // at or below the minimum, other sides at or above the maximum. Example: span 10..30 on a
        // horizontal RIGHT side passes at 30 and fails at 29.
        final Range target = side.isHorizontal() ? this.sourceBounds : this.targetBounds;

        if (side == Side.LEFT || side == Side.BOTTOM) {
            return edge.getSegment().getCoordinate() <= target.getMin();
        } else {
            return edge.getSegment().getCoordinate() >= target.getMax();
        }
    }

    private boolean isInsideEndpointBox(final Edge edge) {
        // Uses the cross axis: a horizontal side checks the widened y-span, otherwise the widened
        // x-span.
        final Range target = edge.getSide().isHorizontal() ? this.targetExpanded : this.sourceExpanded;
        return edge.getSegment().getRange().overlaps(target);
    }

    public void onStepEvent(final Edge edge, final RouteState route, final byte eventType) {
        // Without overlap every edge is blocked whatever the event. With overlap, only events 1
        // and 2 act: they block an edge after a reversed predecessor or one whose cell does not
        // touch the target node.
        if (!this.overlapping) {
            edge.setBlocked(true);
        } else if (eventType == 1 || eventType == 2) {
            final Edge previous = edge.getPrevious();

            if (previous != null && previous.isReversed()) {
                edge.setBlocked(true);
                return;
            }

            if (!touchesEndpointNode(edge.getCell())) {
                edge.setBlocked(true);
            }
        }
    }

    protected boolean isApplicable(final Edge edge) {
        final boolean connection = edge.getEndpoint() != null;

        return (!this.overlapping || edge.isReversed()) && connection;
    }

    private boolean isOverlappingEndpoints() {
        final Bounds in = getRoute().getInBox().getBounds();
        final Bounds out = getRoute().getOutBox().getBounds();

        // Touching or nearly touching boxes count as overlapping. Example: in spanning x 0..10 and
        // out starting at x 10 pass, since 10 > 10 - 0.000001.
        return in.x + in.width > out.x - EPSILON
                && in.y + in.height > out.y - EPSILON
                && in.x < out.x + out.width + EPSILON
                && in.y < out.y + out.height + EPSILON;
    }

    private boolean touchesEndpointNode(final Cell node) {
        final List<Node> sources = getSourceNodes(node);
        final List<Node> targets = getTargetNodes(node);

        // Only the current terminal's target node is checked, in both the source and target lists
        // of the cell.
        final Node n = getRoute().getCurrentTerminal().getTarget();

        return sources.contains(n) || targets.contains(n);
    }

    private List<Node> getSourceNodes(final Cell node) {
        return (List<Node>) node.get(EdgeListKey.SOURCE_NODES);
    }

    private List<Node> getTargetNodes(final Cell node) {
        return (List<Node>) node.get(EdgeListKey.TARGET_NODES);
    }
}
