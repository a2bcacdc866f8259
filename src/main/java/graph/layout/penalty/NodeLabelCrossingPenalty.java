/*
 * Adds a cost for node-label crossings recorded on the next cell: every value in its
 * NODE_LABEL_CROSSINGS list, times the configured cost, summed. prepare must run first to set
 * scale and enabled. accumulateCosts then writes that one sum into every costs entry, or leaves
 * costs untouched when the sum is not positive.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;

import java.util.List;

/**
 * Multiplies node label crossings with their cost.
 */
class NodeLabelCrossingPenalty extends RoutingCostBase {
    private static final long cacheKey = KeyEntry.create(-6018316339126214388L, 6685975500634259061L, null)
            .derive(146934075698822L);

    private boolean enabled;

    private double scale;

    protected void prepare(final RouteState route) {
        super.prepare(route);

        this.scale = getRoute().getEdgeInfo().getPenaltySettings().getNodeLabelCrossingCost();
        enabled = scale > 0;
    }

    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x26636563aa58L;

        // Example: crossings [2.0, 1.0] at scale 3 give 9, written into every entry.
        final double punish = sumNodeLabelCrossings(next);

        logPenaltyValue("punish node label crossing", punish, false);

        if (punish > 0) {
            java.util.Arrays.fill(costs, punish);
        }
    }

    private double sumNodeLabelCrossings(final Cell cell) {
        // Disabled, a missing list or an empty list all give 0.
        if (!enabled) {
            return 0;
        }

        final List<Double> crossings = (List<Double>) cell.get(EdgeListKey.NODE_LABEL_CROSSINGS);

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
