/*
 * Charges a fixed node-crossing weight when the node lists attached to a step's two ends (read
 * under EdgeListKey.NODES) show that the step enters or leaves a graph node. prepare reads the
 * weight and, when it is positive, the bounds of the route's out box. computeCost scores the step
 * from the previous edge into e, and accumulateCosts scores the step from edge to target, filling
 * all costs with the weight. edgeCrosses decides both cases. For fixed edges it excuses nodes that
 * lie in the out bounds or hold an attachment, and it uses the route's in and out cell sets
 * through isFullyOutside.
 */
package graph.layout.penalty;

import graph.base.GraphNode;
import graph.geom.Bounds;
import graph.layout.Attachment;
import graph.layout.util.NodeSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class NodeCrossingPenalty extends RoutingCostBase {
    private static final double EPSILON = 1.0E-6;
    private double penaltyWeight;
    private Bounds bounds;
    private NodeSet nodeFilter;
    private boolean hasPenalty;

    protected void reset() {
        super.reset();
        this.bounds = null;
        this.nodeFilter = null;
    }

    protected void setContext(final Context context) {
        super.setContext(context);
        this.nodeFilter = context.getNodeSet();
    }

    protected void prepare(final RouteState route) {
        super.prepare(route);
        this.penaltyWeight = route.getEdgeInfo().getPenalties().getNodeCrossingPenalty();
        this.hasPenalty = (this.penaltyWeight > 0.0);
        if (this.hasPenalty) {
            this.bounds = route.getOutBox().getBounds();
        }
    }

    protected double computeCost(final Edge e) {
        if (!this.hasPenalty) {
            return 0.0;
        }
        double result = 0.0;
        if (e.getPrevious() != null) {
            final Node curNode = e.getNode();
            final List fromEdges = this.getEdgeList(e.getPrevious().getNode());
            final List toEdges = this.getEdgeList(curNode);
            if (this.edgeCrosses(e.getPrevious(), fromEdges, toEdges)) {
                result += this.penaltyWeight;
            }
        }
        return result;
    }

    void accumulateCosts(final Edge edge, final Node target, final Anchor[] anchors, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        if (!this.hasPenalty) {
            this.logPenaltyValue("punish node crossing", 0.0, false);
            return;
        }
        double cost = 0.0;
        if (this.isCrossing(edge, target)) {
            cost = this.penaltyWeight;
        }
        // The whole array gets one value, whatever the individual anchors are; with no crossing it
        // stays unchanged.
        if (cost > 0.0) {
            Arrays.fill(costs, cost);
        }
        this.logPenaltyValue("punish node crossing", cost, false);
    }

    private boolean isCrossing(final Edge edge, final Node target) {
        final Node source = edge.getNode();
        final List fromEdges = this.getEdgeList(source);
        final List toEdges = this.getEdgeList(target);
        return this.edgeCrosses(edge, fromEdges, toEdges);
    }

    private boolean edgeCrosses(final Edge edge, final List fromEdges, final List toEdges) {
        final GraphNode entered = this.findUnblockedEdge(fromEdges, toEdges);
        // A non-fixed edge counts any entered node. A fixed edge counts it only when the node is
        // outside the out bounds and holds no attachment.
        if (entered != null && (!edge.isFixed() || !this.isInsideBounds(entered) && !this.hasBlockingNode(entered))) {
            return true;
        }
        final GraphNode blocked = this.findBlockedEdge(fromEdges, toEdges);
        if (blocked != null) {
            // Nodes that are only left count only for fixed edges, and only when the node is in
            // the out bounds or holds an attachment and the edge chain passes the isFullyOutside
            // check.
            return edge.isFixed() && (this.isInsideBounds(blocked) || this.hasBlockingNode(blocked)) && this.isFullyOutside(edge);
        }
        return false;
    }

    /**
     * Walks the edge and its predecessors. The result is true when the nodes are neither all in
     * the route's in cells nor all in its out cells.
     */
    private boolean isFullyOutside(final Edge e) {
        final boolean v = BaseRouter.altFlow;
        boolean isInside = true;
        boolean isOutside = true;
        Edge tmpE = e;
        while ((isInside || isOutside) && tmpE != null) {
            isInside &= this.getRoute().containsIn(tmpE.getNode());
            isOutside &= this.getRoute().containsOut(tmpE.getNode());
            tmpE = tmpE.getPrevious();
            if (v) {
                break;
            }
        }
        return !isInside && !isOutside;
    }

    private boolean isInsideBounds(final GraphNode node) {
        return this.boundsContain(this.bounds, node);
    }

    // The node's bounds are slightly enlarged to tolerate rounding
    private boolean boundsContain(final Bounds someBounds, final GraphNode node) {
        // Example: a node at x 10 with width 5 is tested as spanning 9.999999 to 15.000001, so
        // bounds that only touch it still intersect.
        final Bounds inflated = this.getContext().getGraphLayout().getBounds(node);
        return new Bounds(inflated.getX() - EPSILON, inflated.getY() - EPSILON, inflated.getWidth() + 2.0 * EPSILON, inflated.getHeight() + 2.0 * EPSILON).intersects(someBounds);
    }

    private GraphNode findUnblockedEdge(final List fromEdges, final List toEdges) {
        final Iterator it = toEdges.iterator();
        while (it.hasNext()) {
            final GraphNode n = (GraphNode)it.next();
            if (this.nodeFilter.contains(n)) {
                continue;
            }
            // A node in the target list that is missing from the source list is being entered.
            if (!fromEdges.contains(n)) {
                return n;
            }
            // A node shared by both lists still counts as entered when the source list holds the
            // current terminal's source.
            if (fromEdges.contains(this.getRoute().getCurrentTerminal().source())) {
                return n;
            }
        }
        return null;
    }

    private GraphNode findBlockedEdge(final List fromEdges, final List toEdges) {
        final Iterator it = fromEdges.iterator();
        while (it.hasNext()) {
            final GraphNode n = (GraphNode)it.next();
            // A node in the source list that is unfiltered and missing from the target list is
            // being left.
            if (!this.nodeFilter.contains(n) && !toEdges.contains(n)) {
                return n;
            }
        }
        return null;
    }

    private boolean hasBlockingNode(final GraphNode node) {
        final EdgeRouter router = this.getContext().getRouter(this.getRoute().getCurrentTerminal());
        final List attachments = router.getAttachments(false);
        if (!attachments.isEmpty()) {
            final Bounds nodebb = this.getContext().getGraphLayout().getBounds(node);
            final Iterator it = attachments.iterator();
            while (it.hasNext()) {
                final Attachment attach = (Attachment)it.next();
                // True as soon as one attachment location from the router lies inside the node's
                // bounds.
                if (nodebb.contains(router.getLocation(attach, false))) {
                    return true;
                }
            }
        }
        return false;
    }

    private List getEdgeList(final Node node) {
        return (List)node.get(EdgeListKey.NODES);
    }
}
