/*
 * Base class for routing penalties: it holds the context and the route, and supplies hooks that
 * subclasses override. By default the cost hooks return 0, isApplicable returns true, and the
 * logging and event hooks do nothing. Subclasses read context data in setContext and route data in
 * prepare, so those calls must come before any cost computation. The default accumulateCosts
 * drives per-anchor costing through computeStepCost.
 */
package graph.layout.penalty;

import java.util.List;

public abstract class RoutingCostBase {
    private Context context;
    private RouteState route;
    private int remaining;


    protected Context getContext() {
        return this.context;
    }

    protected RouteState getRoute() {
        return this.route;
    }

    protected void setContext(final Context context) {
        this.context = context;
    }

    protected void setRoute(final RouteState route) {
        this.route = route;
    }

    /**
     * Clears both references; a subclass override must call super so that getContext and getRoute
     * return null afterwards.
     */
    protected void reset() {
        this.context = null;
        this.route = null;
    }

    /**
     * Does not store the route. Subclasses call getRoute inside their own prepare, so setRoute
     * must already have been called.
     */
    protected void prepare(final RouteState route) {
    }

    protected void onSegmentList(final List segments) {
    }

    // START CALCULATION

    protected double computeCost(final Edge edge) {
        return 0;
    }

    protected double computeStepCost(final Edge edge, final Node next,
                                     final Anchor anchor, final Endpoint endpoint, final double base) {
        return 0;
    }

    /**
     * Fills costs[i] for each frontier entry in order; endpoints and base must be at least as
     * long as frontier. remaining counts the entries not yet computed: with 3 entries it reads 3,
     * 2, 1 inside the loop and 0 after.
     */
    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        this.remaining = frontier.length;

        for (int i = 0; i < frontier.length; i++, this.remaining--) {
            costs[i] = computeStepCost(edge, next, frontier[i], endpoints[i], base[i]);
        }
    }

    void logPenaltyArray(final String message, final double[] costs, final boolean flag) {
    }

    void logPenaltyValue(final String message, final double costs, final boolean flag) {
    }

    void logPenalty(final String message, final double costs, final boolean flag) {
    }

    protected double computeEndpointCost(final Edge edge) {
        return 0;
    }

    protected boolean isApplicable(final Edge edge) {
        return true;
    }

    // UPDATE STRATEGY

    protected void onEvent(final CostEvent event) {
    }

    protected void onRouteAttached(final RouteState route) {
    }

    protected void onRouteChanged(final RouteState route) {
    }

    protected void onRouteRemoved(final RouteState route) {
    }

    protected void onStep(final Metrics metrics) {
    }
}
