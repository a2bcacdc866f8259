package graph.layout.penalty;

import graph.base.NodeList;
import graph.base.Terminal;
import graph.layout.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Routes each terminal cheapest-first through the partition cells, from its source's cells to its
 * target's cells, charging every step the penalties' costs.
 */
class RouterBuilder implements Router {
    private final EdgeRouteHandler handler;
    private final List<RoutingCostBase> penalties;
    private final List<RouteStage> stages = new ArrayList<>();
    private boolean fixed;

    /**
     * A null list means one of each penalty.
     */
    RouterBuilder(final EdgeRouteHandler handler, final List penalties) {
        this.handler = handler;
        this.penalties = penalties != null ? penalties : Arrays.asList(new CrossingPenalty(), new NodeCrossingPenalty(),
                new MinNodeCornerPenalty(), new MinNodeToEdgePenalty(), new MinEdgeDistPenalty(), new GroupEdgeDistancePenalty(),
                new SourceTargetIntersectionPenalty(), new SelfLoopBendPenalty(), new PartitionReentryPenalty(),
                new EdgeLabelCrossingPenalty(), new NodeLabelCrossingPenalty());
    }

    void add(final RouteStage stage) {
        this.stages.add(stage);
    }

    public Map route(final Context c, final List terminals) {
        final RouteState rs = open(c, terminals);
        final Map routes = new LinkedHashMap();
        for (final Object o : terminals) {
            prepare(rs, (Terminal) o);
            final Edge last = search(rs, startLabels(rs));
            if (last != null) {
                place(rs, last);
            }
            routes.put(o, last);
        }
        close(rs);
        return routes;
    }

    RouteState open(final Context c, final List terminals) {
        this.handler.apply(c, terminals);
        for (final RouteStage stage : this.stages) {
            stage.apply(c, terminals);
        }
        for (final RoutingCostBase p : this.penalties) {
            p.setContext(c);
        }
        final RouteState rs = new RouteState(new EdgeIntervals(), c);
        final NodeList sources = new NodeList();
        final Set<graph.base.Node> seen = new HashSet<>();
        for (final Object o : terminals) {
            if (seen.add(((Terminal) o).source())) {
                sources.add(((Terminal) o).source());
            }
        }
        rs.setSelection(sources);
        return rs;
    }

    void prepare(final RouteState rs, final Terminal t) {
        rs.setCurrentTerminal(t);
        for (final RoutingCostBase p : this.penalties) {
            p.setRoute(rs);
            p.prepare(rs);
        }
        final EdgeRouter router = rs.getContext().getEdgeRouter(t);
        this.fixed = !router.getSourceAttachments(true).isEmpty() || !router.getTargetAttachments(true).isEmpty();
    }

    List startLabels(final RouteState rs) {
        final List labels = new ArrayList();
        for (int i = 0; i < rs.inCount(); i++) {
            for (final Object o : this.handler.segmentsAt(rs.getInNode(i))) {
                if (!rs.containsIn(((Edge) o).getNode())) {
                    labels.add(o);
                }
            }
        }
        for (final RoutingCostBase p : this.penalties) {
            p.onSegmentList(labels);
        }
        for (final Object o : labels) {
            final Edge e = (Edge) o;
            e.setFixed(this.fixed);
            e.getPrevious().setFixed(this.fixed);
            double cost = 0;
            for (final RoutingCostBase p : this.penalties) {
                cost += p.computeCost(e);
            }
            e.setCost(cost);
            fire(rs, e, (byte) 0);
        }
        return labels;
    }

    private Edge search(final RouteState rs, final List start) {
        final Set<Node> settled = new HashSet<>();
        for (int i = 0; i < rs.inCount(); i++) {
            if (!rs.containsOut(rs.getInNode(i))) {
                settled.add(rs.getInNode(i));
            }
        }
        final PriorityQueue<Edge> queue = new PriorityQueue<>(new Comparator<Edge>() {
            public int compare(final Edge x, final Edge y) {
                return Double.compare(x.getCost(), y.getCost());
            }
        });
        queue.addAll(start);
        while (!queue.isEmpty()) {
            final Edge e = queue.poll();
            if (!settled.add(e.getNode())) {
                continue;
            }
            if (rs.containsOut(e.getNode())) {
                return e;
            }
            for (final Object o : expand(rs, e)) {
                if (!settled.contains(((Edge) o).getNode())) {
                    queue.add((Edge) o);
                }
            }
        }
        return null;
    }

    /**
     * One child per candidate anchor into each neighbour outside the in set. An in cell that is
     * also an out cell, as all of a self-loop's are, may be entered again to end the route there.
     */
    List expand(final RouteState rs, final Edge e) {
        final List children = new ArrayList();
        final Terminal t = rs.getCurrentTerminal();
        for (final Object o : rs.getContext().getPartition().getNeighborhood().getNeighbors(e.getNode())) {
            final Node n = (Node) o;
            final Side side = EdgeIntervals.getSide(e, n);
            if (rs.containsIn(n) && !rs.containsOut(n) || e.isBlocked() && Edge.opposite(e.getSide(), side)) {
                continue;
            }
            final Anchor shared = EdgeIntervals.getSharedInterval(e.getNode(), n);
            final List candidates = new ArrayList();
            candidates.add(shared);
            for (final SegmentListener l : rs.getGraph().getSegmentListeners()) {
                l.addCornerSegment(e, n, shared, candidates, rs);
            }
            final Anchor[] anchors = (Anchor[]) candidates.toArray(new Anchor[0]);
            final Endpoint[] endpoints = new Endpoint[anchors.length];
            final double[] base = new double[anchors.length];
            final double[] from = e.getAnchor().pointAt(e.getAnchor().getRange().getCenter());
            for (int i = 0; i < anchors.length; i++) {
                endpoints[i] = new Endpoint(e.getNode(), e.getAnchor(), anchors[i], t);
                final double[] to = anchors[i].pointAt(anchors[i].getRange().getCenter());
                base[i] = Math.abs(from[0] - to[0]) + Math.abs(from[1] - to[1]);
            }
            final double[] costs = stepCosts(e, n, anchors, endpoints, base);
            for (int i = 0; i < anchors.length; i++) {
                final Edge child = new Edge(n);
                child.setPrevious(e);
                child.setAnchor(anchors[i]);
                child.setSide(side);
                child.setEndpoint(endpoints[i]);
                child.setFixed(this.fixed);
                child.setCost(e.getCost() + base[i] + costs[i] + endCost(child));
                fire(rs, child, (byte) (rs.containsOut(n) ? 2 : 1));
                rs.getGraph().record(t.source(), child);
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Sums each penalty's costs per anchor; a penalty writes only what it charges, so each starts
     * from zeros.
     */
    double[] stepCosts(final Edge e, final Node n, final Anchor[] anchors, final Endpoint[] endpoints, final double[] base) {
        final double[] total = new double[anchors.length];
        final double[] scratch = new double[anchors.length];
        for (final RoutingCostBase p : this.penalties) {
            Arrays.fill(scratch, 0);
            p.accumulateCosts(e, n, anchors, endpoints, scratch, base);
            for (int i = 0; i < total.length; i++) {
                total[i] += scratch[i];
            }
        }
        return total;
    }

    double endCost(final Edge child) {
        double cost = 0;
        for (final RoutingCostBase p : this.penalties) {
            if (p.isApplicable(child)) {
                cost += p.computeEndpointCost(child);
            }
        }
        return cost;
    }

    void place(final RouteState rs, final Edge last) {
        for (Edge e = last; e != null; e = e.getPrevious()) {
            if (e.getEndpoint() != null) {
                e.getEndpoint().getNode().getRegion().add(e.getEndpoint());
            }
        }
        for (final RoutingCostBase p : this.penalties) {
            p.onRouteAttached(rs);
        }
    }

    void close(final RouteState rs) {
        for (final RoutingCostBase p : this.penalties) {
            p.onRouteRemoved(rs);
            p.reset();
        }
    }

    private static void fire(final RouteState rs, final Edge e, final byte type) {
        for (final CostListener l : rs.getGraph().getCostListeners()) {
            l.onStepEvent(e, rs, type);
        }
    }
}
