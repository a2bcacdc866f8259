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

    /**
     * Every frontier entry gets the same cost. Crossings [1.0, 2.5] with scale 4 give 14. A sum of
     * 0 leaves costs untouched.
     */
    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x26636563aa58L;

        final double punish = sumNodeLabelCrossings(next);

        logPenaltyValue("punish node label crossing", punish, false);

        if (punish > 0) {
            java.util.Arrays.fill(costs, punish);
        }
    }

    /**
     * Returns 0 when disabled or when the cell has no recorded crossings.
     */
    private double sumNodeLabelCrossings(final Cell newNode) {
        if (!enabled) {
            return 0;
        }

        final List<Double> bounds = (List<Double>) newNode.get(EdgeListKey.NODE_LABEL_CROSSINGS);

        if (bounds == null || bounds.size() == 0) {
            return 0;
        }

        double costs = 0;
        for (Double bound : bounds) {
            costs += bound * this.scale;
        }

        return costs;
    }
}
