/*
 * Charges each candidate step a cost equal to the number of section crossings it causes, times the
 * configured crossing weight. prepare reads the weight and registers this object as a cost
 * listener on the route's graph only when the weight is positive; route attach and change events
 * refresh that registration under the same condition. accumulateCosts hands off to the base loop,
 * which calls computeStepCost once per frontier anchor. That method counts crossings against the
 * endpoints in the edge's cell region, either directly or by walking back over preceding edges.
 * Records cached on an endpoint are copied onto its edge in onStepEvent, where findCrossingRecord
 * later looks them up.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;
import graph.base.ChainLink;
import graph.base.NodeChain;
import graph.base.Terminal;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Looks into previous segments to compute section intersections.
 */
class CrossingPenalty extends RoutingCostBase implements CostListener {
    private static final long cacheKey = KeyEntry.create(1299780682407619850L, 4288543879922171046L, null)
            .derive(122497163026137L);

    /**
     * Cost per crossing, read in prepare; zero or below disables the penalty through isEnabled.
     */
    private double crossingWeight;

    protected void prepare(final RouteState route) {
        super.prepare(route);

        // Must be set before the isEnabled check below, which reads this field.
        this.crossingWeight = route.getEdgeInfo().getPenaltySettings().getCrossingCost();

        if (isEnabled()) {
            route.getGraph().addCostListener(this);
        }
    }

    protected void onRouteAttached(final RouteState route) {
        super.onRouteAttached(route);

        if (isEnabled()) {
            // Refreshed only when enabled, matching prepare, which adds the listener only under
            // the same condition.
            getRoute().getGraph().refreshCostListener(this);
        }
    }

    protected void onRouteChanged(final RouteState route) {
        super.onRouteChanged(route);

        if (isEnabled()) {
            getRoute().getGraph().refreshCostListener(this);
        }
    }

    private boolean isEnabled() {
        return this.crossingWeight > 0;
    }

    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x609db22d9cf8L;

        if (!isEnabled()) {
            // When disabled, costs is left as the caller passed it and only a zero is logged.
            // Otherwise the base loop fills one entry per frontier anchor.
            logPenaltyValue("crossing cost", 0, false);
        } else {
            super.accumulateCosts(edge, next, frontier, endpoints, costs, base);
        }
    }

    /**
     * Endpoints of non-zero type, or whose start and end coincide, are counted directly and their
     * crossing records are stored on the endpoint. Otherwise the count is corrected by walking
     * back. A step without an endpoint has no piece to cross and costs nothing.
     */
    protected double computeStepCost(final Edge edge, final Node next,
                                     final Anchor anchor, final Endpoint endpoint, final double base) {
        final long state = cacheKey ^ 0x281cd661b5eL;

        final int crossings;
        if (endpoint == null || endpoint.getType() != 0
                || endpoint.getStart().coincides(endpoint.getEnd())) {
            // Direct case: a null endpoint counts 0. Otherwise the count spans the endpoint's
            // start range to its end range with remember set, so cacheable records are kept on the
            // endpoint.
            crossings = endpoint == null ? 0
                    : countCrossings(edge, endpoint, endpoint.getStart().getRange(), endpoint.getEnd().getRange(), true);
        } else {
            // Type 0 with distinct start and end: prev is the endpoint's start range, cur is the
            // candidate anchor's range.
            Range prev = endpoint.getStart().getRange();
            Range cur = anchor.getRange();

            // Crossings within the anchor's own range; not remembered.
            int crossedBetween = countCrossings(edge, endpoint, cur, cur, false);

            boolean proceed = true;
            Endpoint tip = edge.getEndpoint();
            Edge tracer = edge.getPrevious();

            // walk back along the preceding endpoints of the same type
            while (proceed && tracer != null && tip != null) {
                final Range pprev = prev;
                final Range pcur = cur;

                // A type-0 tip leaves prev and cur unchanged, so the correction subtracts
                // count(prev, prev) and adds count(cur, cur). The first non-type-0 tip sets both
                // to its start range, swaps count(start, pprev) for count(start, pcur), and ends
                // the loop. The loop also ends when no previous edge or endpoint remains.
                proceed = tip.getType() == 0;
                if (!proceed) {
                    prev = tip.getStart().getRange();
                    cur = prev;
                }

                crossedBetween = crossedBetween
                        - countCrossings(tracer, tip, prev, pprev, false)
                        + countCrossings(tracer, tip, cur, pcur, false);

                tracer = tracer.getPrevious();
                tip = tracer == null ? null : tracer.getEndpoint();
            }

            // Subtracted corrections can push the running count below zero, so it is clamped.
            crossings = Math.max(crossedBetween, 0);
        }

        // Example: 3 crossings at weight 2.5 give 7.5.
        final double penalty = Math.max(crossings, 0) * this.crossingWeight;

        logPenalty("crossing cost", penalty, false);

        return penalty;
    }

    /**
     * Sums the counts of every endpoint in the edge's cell region, each counter seeded with the
     * record cached for the current terminal and that endpoint's terminal. An endpoint with a null
     * section always counts; endpoints sharing a section count only the first one seen. Example:
     * two endpoints on section S reporting 1 each, plus one with no section reporting 2, give 1 +
     * 2 = 3.
     */
    private int countCrossings(final Edge edge, final Endpoint tip, final Range prev, final Range cur, final boolean remember) {
        int crossings = 0;

        final NodeChain adjacency = edge.getCell().getRegion().getEndpoints();

        if (adjacency != null && !adjacency.isEmpty()) {
            final ArrayList<CrossingRecord> cacheable = new ArrayList<>(adjacency.size());
            final java.util.Set<Section> referenced = new HashSet<>();

            for (ChainLink link = adjacency.firstLink(); link != null; link = link.next()) {
                final Endpoint endpoint = (Endpoint) link.getData();

                final CrossingRecord existing = findCrossingRecord(edge, getRoute().getCurrentTerminal(), endpoint.getTerminal());

                final CrossingResult result = endpoint.getCrossingCounter().countCrossings(tip, existing, prev, cur);
                final Section section = endpoint.getSection();

                if (section == null || referenced.add(section)) {
                    // only count crossing for unique sections when considering multiple connections
                    crossings += result.getCount();
                }

                if (result.isCacheable()) {
                    cacheable.add(result.getRecord());
                }
            }

            if (remember && !cacheable.isEmpty()) {
                // Assigned only when something is cacheable, so an earlier list on tip survives a
                // pass that caches nothing.
                tip.crossingRecords = cacheable;
            }
        }

        return crossings;
    }

    /**
     * Linear search for the first record whose two terminals are the same objects as from and to;
     * null when the edge has no records or none match.
     */
    private CrossingRecord findCrossingRecord(final Edge edge, final Terminal from, final Terminal to) {
        final java.util.List<CrossingRecord> records = edge.crossingRecords;

        if (records != null && !records.isEmpty()) {
            for (int i = 0; i < records.size(); i++) {
                final CrossingRecord record = records.get(i);

                if (record.getTerminal() == from && record.getOtherTerminal() == to) {
                    return record;
                }
            }
        }

        return null;
    }

    public void onStepEvent(final Edge edge, final RouteState route, final byte eventType) {
        if (eventType != 0) {
            if (edge.getPrevious() != null && edge.getEndpoint() != null) {
                // For any non-zero event on an edge with a predecessor and an endpoint, the edge
                // shares the list its endpoint got in countCrossings.
                edge.crossingRecords = edge.getEndpoint().crossingRecords;
            }
        }
    }
}
