/*
 * Adds a cost for edge-label crossings recorded on the next cell: every value in its
 * EDGE_LABEL_CROSSINGS list, times the configured cost, summed. prepare must run first to set
 * scale and enabled. accumulateCosts then writes that one sum into every costs entry, or leaves
 * costs untouched when the sum is not positive.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;

import java.util.List;

/**
 * Multiplies label crossings with crossing cost.
 */
class EdgeLabelCrossingPenalty extends RoutingCostBase {
    private static final long cacheKey = KeyEntry.create(3216334607847946108L, 5566075638353501577L, null)
            .derive(273057242195686L);

    private boolean enabled;

    private double scale;

    protected void prepare(final RouteState route) {
        super.prepare(route);

        this.scale = getRoute().getEdgeInfo().getPenaltySettings().getEdgeLabelCrossingCost();
        enabled = scale > 0;
    }

    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x23f04cec6bc0L;

        // Example: crossings [1.0, 2.0] at scale 0.5 give 1.5, written into every entry.
        final double punish = sumEdgeLabelCrossings(next);

        logPenaltyValue("punish edge label crossing", punish, false);

        if (punish > 0) {
            java.util.Arrays.fill(costs, punish);
        }
    }

    private double sumEdgeLabelCrossings(final Cell cell) {
        // Disabled, a missing list or an empty list all give 0.
        if (!enabled) {
            return 0;
        }

        final List<Double> crossings = (List<Double>) cell.get(EdgeListKey.EDGE_LABEL_CROSSINGS);

        if (crossings == null || crossings.size() == 0) {
            return 0;
        }

        double sum = 0;
        for (Double crossing : crossings) {
            sum += crossing * this.scale;
        }

        return sum;
    }
}
