/*
 * Adds a minimum-distance penalty to routing steps, charging minDist for anchors that a node's
 * solver does not report as clear. accumulateCosts fills per-target buffers (own, left, right and
 * side costs), resets callIndex and then delegates to the base class, and computeStepCost reads
 * those buffers in target order through callIndex. computeEndpointCost stores anchor lists on
 * edges as a side effect (pathEdges, edgesByNode, mapOwner), which later accumulateCosts calls
 * read back, and onRouteRemoved clears them. setContext allocates the buffers and reset drops
 * them, so cost calls only work between the two.
 */
package graph.layout.penalty;

import graph.base.NodeCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class MinEdgeDistPenalty extends RoutingCostBase {
    /**
     * Cost charged for one anchor that is not clear, read in prepare; a clear anchor costs 0.
     */
    private double minDist;
    private double[] sideCost;
    private double[] leftCost;
    private double[] rightCost;
    private boolean[] penalized;
    /**
     * Position into the per-target buffers, set to 0 by accumulateCosts and advanced by
     * computeStepCost.
     */
    private int callIndex;
    private double[] ownCost;
    /**
     * Targets chosen by computeMinDistCosts, in compacted order; indexMap gives each one's
     * original target index.
     */
    private ArrayList pathList;
    private int[] indexMap;
    private double[] costSums;
    private double[] tempCosts;
    private boolean enabled = true;
    /**
     * True only when the penalty weight is positive and a minimum distance or a cost function
     * exists; both cost entry points do nothing otherwise.
     */
    private boolean hasEdgeCost;
    private Anchor[] sidePort;
    private ArrayList tmpList;
    /**
     * Anchor arrays indexed by their length, filled by arrayForLength.
     */
    private ArrayList arrayPool;

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    protected void setContext(final Context c) {
        super.setContext(c);
        // The per-target buffers start at 15 entries, and accumulateCosts enlarges them when more
        // targets arrive. sideCost and sidePort hold a single port, so they stay at length 1.
        this.ownCost = new double[15];
        this.sideCost = new double[1];
        this.leftCost = new double[15];
        this.rightCost = new double[15];
        this.penalized = new boolean[15];
        this.sidePort = new Anchor[1];
        this.tmpList = new ArrayList(15);
        this.pathList = new ArrayList(15);
        this.indexMap = new int[15];
        this.costSums = new double[15];
        this.tempCosts = new double[15];
        this.arrayPool = new ArrayList(15);
    }

    protected void prepare(final RouteState state) {
        super.prepare(state);
        final LayoutInfo info = state.getEdgeInfo();
        this.minDist = info.getPenalties().getMinDistancePenalty();
        final boolean hasCostFn = this.getContext().getLayoutData().getCostFunction() != null;
        // Example: a penalty of 2 with minimum distance 0 and no cost function gives false, so
        // accumulateCosts logs 0 and returns early.
        this.hasEdgeCost = (this.minDist > 0.0 && (info.getMinimumDistance() > 0.0 || hasCostFn));
    }

    protected void reset() {
        super.reset();
        // After this, accumulateCosts would fail on the null buffers until setContext allocates
        // them again.
        this.ownCost = null;
        this.sideCost = null;
        this.leftCost = null;
        this.rightCost = null;
        this.penalized = null;
        this.sidePort = null;
        this.tmpList = null;
        this.pathList = null;
        this.indexMap = null;
        this.costSums = null;
        this.tempCosts = null;
        this.arrayPool = null;
    }

    void accumulateCosts(final Edge edge, final Node next, final Anchor[] targets, final Endpoint[] endpoints, double[] costs, double[] base) {
        // Returning early leaves the caller's costs array unchanged.
        if (!this.hasEdgeCost || edge.getOrigin() == null) {
            this.logPenaltyValue("min edge dist penalty", 0.0, false);
            return;
        }
        // Grows by at least 10 past the current size, keeping one slot beyond the targets for the
        // reference anchor. For example, 15 slots and 20 targets give 25.
        if (this.leftCost.length < targets.length + 1) {
            final int newLen = Math.max(this.leftCost.length + 10, targets.length + 1);
            this.leftCost = new double[newLen];
            this.rightCost = new double[newLen];
            this.penalized = new boolean[newLen];
            this.ownCost = new double[newLen];
            this.pathList = new ArrayList(newLen);
            this.indexMap = new int[newLen];
            this.costSums = new double[newLen];
            this.tempCosts = new double[newLen];
            if (BaseRouter.altFlow) {
                Arrays.fill(this.penalized, false);
            }
        } else {
            // Reused buffers must be cleared, because markCrossedEdges only assigns markers for
            // type-0 endpoints and otherwise ORs into the old value; fresh Java arrays already
            // start false.
            Arrays.fill(this.penalized, false);
        }
        List fromEdges = null;
        List toEdges = null;
        // These lists come from the maps built by computeEndpointCost. When they stay null,
        // fillNodeCosts falls back to the solver's marked check with the penalized flags.
        if (this.enabled && edge.mapOwner != null) {
            fromEdges = (List)edge.mapOwner.edgesByNode.get(edge.getNode());
            toEdges = (List)edge.mapOwner.edgesByNode.get(next);
        }
        final Node sourceNode = edge.getNode();
        final byte endType = endpoints[0].getType();
        // The type of the first endpoint alone decides these branches for all targets.
        if (endType == 0 || endType == 1) {
            this.markCrossedEdges(edge, next, targets, endpoints, this.penalized);
            this.computeMinDistCosts(edge, targets, endpoints, this.penalized, this.ownCost);
        }
        if (endType != 2) {
            // The side port is picked from the first target's orientation and checked against the
            // source node's list before the edge's own anchor is added below.
            this.sidePort[0] = this.pickPort(sourceNode, targets[0].isVertical());
            this.fillNodeCosts(sourceNode, this.sidePort, fromEdges, null, this.sideCost);
        }
        // For type 3 the edge's own anchor joins the source list. A copy in tmpList is used so the
        // list stored in the shared edgesByNode map stays unchanged.
        if (endType == 3) {
            this.tmpList.clear();
            if (fromEdges != null) {
                this.tmpList.addAll(fromEdges);
            }
            this.tmpList.add(edge.getAnchor());
            fromEdges = this.tmpList;
        }
        this.fillNodeCosts(sourceNode, targets, fromEdges, this.penalized, this.leftCost);
        this.fillNodeCosts(next, targets, toEdges, this.penalized, this.rightCost);
        // Restarting at 0 lines computeStepCost up with target index 0 of this batch.
        this.callIndex = 0;
        super.accumulateCosts(edge, next, targets, endpoints, costs, base);
    }

    /**
     * Marks targets whose step from the edge's node to target matches attachments found by the
     * router. The first pass runs only for non-initial edges, covers type-0 endpoints, and assigns
     * the flag; the second pass queries the other attachment set and ORs into it. Marked targets
     * are skipped by computeMinDistCosts and passed as markers to fillNodeCosts.
     */
    private void markCrossedEdges(final Edge edge, final Node target, final Anchor[] targets, final Endpoint[] points, final boolean[] markers) {
        final boolean v = BaseRouter.altFlow;
        final EdgeRouter router = this.getContext().getRouter(this.getRoute().getCurrentTerminal());
        if (!edge.isInitial() && router.getAttachments(true).size() > 0) {
            for (int i = 0; i < targets.length; ++i) {
                if (points[i].getType() == 0) {
                    markers[i] = (router.findAttachments(router.createQuery(edge.getNode(), target, targets[i], true)).size() > 0);
                }
                if (v) {
                    return;
                }
            }
        }
        if (router.getAttachments(false).size() > 0) {
            for (int i = 0; i < targets.length; ++i) {
                final List lst = router.findAttachments(router.createQuery(edge.getNode(), target, targets[i], false));
                markers[i] |= (lst.size() > 0);
                if (v) {
                    break;
                }
            }
        }
    }

    /**
     * Picks type-0 targets that are shorter than the edge's own anchor and unmarked, and puts the
     * own anchor last as a reference. It then walks back along the route, adding at each endpoint
     * node the target's cost minus the reference cost. Example with minDist 5: a blocked target
     * next to a clear reference adds 5, both blocked adds 0, and a clear target next to a blocked
     * reference adds -5. Targets that were not picked keep result 0.
     */
    private void computeMinDistCosts(final Edge edge, final Anchor[] targets, final Endpoint[] points, final boolean[] markers, final double[] result) {
        final boolean v = BaseRouter.altFlow;
        this.pathList.clear();
        Arrays.fill(result, 0.0);
        final double ownLength = edge.getAnchor().getLength();
        for (int i = 0; i < targets.length; ++i) {
            if (points[i].getType() == 0 && ownLength > targets[i].getLength() && !markers[i]) {
                // Example: if only targets 1 and 3 qualify, pathList becomes [t1, t3] and indexMap
                // starts [1, 3].
                this.indexMap[this.pathList.size()] = i;
                this.pathList.add(targets[i]);
            }
            if (v) {
                break;
            }
        }
        if (this.pathList.isEmpty()) {
            return;
        }
        final int count = this.pathList.size();
        final int len = count + 1;
        // len is at most targets.length + 1, which the buffer size check in accumulateCosts
        // guarantees fits.
        Arrays.fill(this.costSums, 0.0);
        // The array must have exactly len entries, because fillNodeCosts writes one cost per array
        // entry; entries left from an earlier call are overwritten below.
        final Anchor[] tmpAnchors = this.arrayForLength(len);
        for (int j = 0; j < count; ++j) {
            tmpAnchors[j] = (Anchor)this.pathList.get(j);
            if (v) {
                break;
            }
        }
        tmpAnchors[count] = edge.getAnchor();
        Edge tmp = edge;
        Endpoint tmpEp = tmp.getEndpoint();
        // Walks back along the route, summing costs relative to the edge's own anchor
        while (tmpEp != null) {
            Arrays.fill(this.tempCosts, 0.0);
            this.fillNodeCosts(tmpEp.getNode(), tmpAnchors, tmp.pathEdges, null, this.tempCosts);
            // Cost of the edge's own anchor at this node, which serves as the baseline subtracted
            // from every entry.
            final double rcost = this.tempCosts[count];
            for (int l = 0; l < len; ++l) {
                this.costSums[l] = this.costSums[l] - rcost + this.tempCosts[l];
                if (v) {
                    break;
                }
            }
            // The first endpoint that is not type 0 is still counted, and then the walk stops.
            if (tmpEp.getType() != 0) {
                break;
            }
            tmp = tmp.getPrevious();
            tmpEp = tmp.getEndpoint();
            if (v) {
                break;
            }
        }
        for (int m = 0; m < count; ++m) {
            result[this.indexMap[m]] = this.costSums[m];
            if (v) {
                break;
            }
        }
    }

    // Costs are read in the order of the targets prepared by accumulateCosts
    protected double computeStepCost(final Edge edge, final Node target, final Anchor anchor, final Endpoint ep, final double base) {
        final boolean v = BaseRouter.altFlow;
        // Takes the next slot, so calls must come in the same order as the targets passed to
        // accumulateCosts.
        final int idx = this.callIndex++;
        double cost = this.rightCost[idx];
        // A NaN cost also takes the additive branch. Once the next node's cost alone exceeds
        // base, the other parts are not added.
        if (!(cost > base)) {
            switch (ep.getType()) {
                // Type 0 adds only the own-anchor cost that computeMinDistCosts produced.
                case 0: {
                    cost += this.ownCost[idx];
                    break;
                }
                case 2: {
                    cost += this.leftCost[idx];
                    if (v) {
                        cost += this.ownCost[idx];
                        break;
                    }
                    break;
                }
                // Example: right 5, left 5, side 0 and base 8 gives 10; with base 4, the right
                // cost of 5 already exceeds it and 5 is returned.
                case 1:
                case 3: {
                    cost = cost + this.leftCost[idx] + this.sideCost[0];
                    if (v) {
                        cost += this.leftCost[idx];
                        cost += this.ownCost[idx];
                        break;
                    }
                    break;
                }
            }
        }
        this.logPenalty("min edge dist penalty", cost, false);
        return cost;
    }

    /**
     * When baseEdges is non-empty, clearance is judged against those anchors; otherwise the
     * markers decide through the solver's marked check. costs must be at least as long as anchors.
     */
    protected void fillNodeCosts(final Node target, final Anchor[] anchors, final List baseEdges, final boolean[] markers, final double[] costs) {
        final boolean v = BaseRouter.altFlow;
        final NodeSolver solver = target.getSolver();
        final boolean[] clear = (baseEdges != null && !baseEdges.isEmpty()) ? solver.isClear(anchors, baseEdges) : solver.isClearMarked(anchors, markers);
        for (int i = 0; i < anchors.length; ++i) {
            costs[i] = (clear[i] ? 0.0 : this.minDist);
            if (v) {
                break;
            }
        }
    }

    /**
     * Always returns 0 and builds route maps as a side effect. Type 0 and 1 endpoints share the
     * previous edge's owner and only get their own path list. Other types make the edge a new
     * owner with its own copy of the previous owner's map. Because it is a copy, branches that
     * start from the same earlier owner do not see each other's entries.
     */
    protected double computeEndpointCost(final Edge edge) {
        final boolean v = BaseRouter.altFlow;
        if (this.hasEdgeCost && this.enabled && edge.getEndpoint() != null) {
            final byte epType = edge.getEndpoint().getType();
            if (epType == 0 || epType == 1) {
                edge.mapOwner = edge.getPrevious().mapOwner;
                edge.pathEdges = this.buildPathList(edge.getEndpoint(), edge.mapOwner);
                if (!v) {
                    return 0.0;
                }
            }
            final Edge previousOwner = edge.getPrevious().mapOwner;
            if (previousOwner != null) {
                edge.edgesByNode = new HashMap(previousOwner.edgesByNode);
            }
            else {
                edge.edgesByNode = new HashMap();
            }
            edge.mapOwner = edge;
            Edge tmp = edge.getPrevious();
            // Records the path lists of edges back to the previous owner, keyed by endpoint node.
            // With no previous owner, the walk runs until an edge has no endpoint.
            while (tmp != previousOwner) {
                final Endpoint tmpEp = tmp.getEndpoint();
                if (v) {
                    return 0.0;
                }
                if (tmpEp == null) {
                    break;
                }
                edge.edgesByNode.put(tmp.getEndpoint().getNode(), tmp.pathEdges);
                tmp = tmp.getPrevious();
                if (v) {
                    break;
                }
            }
            edge.pathEdges = this.buildPathList(edge.getEndpoint(), previousOwner);
            edge.edgesByNode.put(edge.getEndpoint().getNode(), edge.pathEdges);
        }
        return 0.0;
    }

    /**
     * Starts from the owner's list at the endpoint node, copied so that the owner's list stays
     * unchanged, and then adds this endpoint's anchors. Type 0 adds the start anchor only, type 2
     * adds start and end, and other types also add a north or west port. Example: 2 inherited
     * entries with type 2 give capacity 5 and hold 4 anchors.
     */
    private ArrayList buildPathList(final Endpoint endpoint, final Edge owner) {
        final boolean v = BaseRouter.altFlow;
        final byte endType = endpoint.getType();
        ArrayList part = null;
        if (owner != null) {
            part = (ArrayList)owner.edgesByNode.get(endpoint.getNode());
        }
        final int extra = (part != null) ? part.size() : 0;
        final int maxSize = ((endType == 0) ? 1 : 3) + extra;
        final ArrayList list = new ArrayList(maxSize);
        if (part != null) {
            for (int i = 0; i < part.size(); ++i) {
                list.add(part.get(i));
                if (v) {
                    break;
                }
            }
        }
        list.add(endpoint.getStartAnchor());
        if (endType != 0) {
            list.add(endpoint.getEndAnchor());
            if (endType != 2) {
                list.add(this.pickPort(endpoint.getNode(), endpoint.getStartAnchor().isVertical()));
            }
        }
        return list;
    }

    /**
     * Clears the per-edge maps for edges in cost events on the route's selected nodes, so that a
     * later route does not read lists left from this one.
     */
    protected void onRouteRemoved(final RouteState route) {
        final boolean v = BaseRouter.altFlow;
        final NodeCursor cursor = route.getNodeCursor();
        while (cursor.ok()) {
            final CostEvent event = route.getGraph().getEvent(cursor.node());
            if (event != null) {
                final ArrayList edges = event.getEdges();
                for (int i = 0; i < edges.size(); ++i) {
                    final Edge edge = (Edge)edges.get(i);
                    edge.edgesByNode = null;
                    edge.pathEdges = null;
                    edge.mapOwner = null;
                    if (v) {
                        break;
                    }
                }
            }
            cursor.next();
            if (v) {
                break;
            }
        }
    }

    /**
     * Vertical anchors map to the north side and others to the west, giving one port per
     * orientation.
     */
    private Anchor pickPort(final Node node, final boolean vertical) {
        return node.getAnchor(vertical ? Side.NORTH : Side.WEST);
    }

    // Pooled anchor arrays, one per length
    private Anchor[] arrayForLength(final int length) {
        final boolean v = BaseRouter.altFlow;
        // Pads the pool with nulls until index length exists. Example: an empty pool and length 3
        // add four nulls, and a new three-slot array is then stored at index 3.
        int i = this.arrayPool.size();
        while (i <= length) {
            this.arrayPool.add(null);
            ++i;
            if (v) {
                break;
            }
        }
        Anchor[] result = (Anchor[])this.arrayPool.get(length);
        if (result == null) {
            result = new Anchor[length];
            this.arrayPool.set(length, result);
        }
        return result;
    }
}
