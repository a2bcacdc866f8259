/*
 * Charges the partition-reentry cost when a step moves against the route's direction along either
 * grid axis. setContext looks up the graph's partition grid, and prepare enables the penalty only
 * when that grid exists and the cost is positive. accumulateCosts applies it only to edges that
 * have a side. isReentering compares the columns and rows stored on the route's first in node, its
 * first out node, the edge's cell and next.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;
import graph.layout.grid.PartitionGrid;

/**
 * Punishes reentering partition grid cells.
 */
class PartitionReentryPenalty extends RoutingCostBase {
    private static final long cacheKey = KeyEntry.create(7739421559955700923L, -1749343004527350769L, null)
            .derive(135478277353791L);

    private PartitionGrid partitionGrid;

    private boolean enabled;
    private double penalty;

    @Override
    protected void reset() {
        super.reset();

        this.partitionGrid = null;
    }

    @Override
    protected void setContext(final Context context) {
        super.setContext(context);

        this.partitionGrid = PartitionGrid.of(context.getGraph());
    }

    @Override
    protected void prepare(final RouteState route) {
        super.prepare(route);

        penalty = getRoute().getEdgeInfo().getPenaltySettings().getPartitionReentryCost();
        enabled = partitionGrid != null && penalty > 0;
    }

    @Override
    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x7fd41787242eL;

        double punish = 0;
        // Edges without a side are never charged.
        if (enabled && edge.getSide() != null) {
            if (isReentering(edge, next)) {
                punish = penalty;
            }
        }

        logPenaltyValue("punish reentering partition grid cells", punish, false);

        if (punish > 0) {
            java.util.Arrays.fill(costs, punish);
        }
    }

    /**
     * Per axis: if the start index is below the end index, a step to a lower index is charged; if
     * above, a step to a higher index. If the two are equal, a step is charged when the current
     * cell lies above that shared index and next is lower than the current cell, or below it and
     * next is higher. Example: fcol 2, tcol 5, current column 4, next column 3 trips the first
     * clause.
     */
    private boolean isReentering(final Edge edge, final Cell next) {
        final Cell from = getRoute().getInNode(0);
        final int fcol = getCellX(from);
        final int frow = getCellY(from);

        final Cell to = getRoute().getOutNode(0);
        final int tcol = getCellX(to);
        final int trow = getCellY(to);

        final Cell source = edge.getCell();

        return fcol < tcol && getCellX(next) < getCellX(source)
                || fcol > tcol && getCellX(next) > getCellX(source)
                || (fcol == tcol && getCellX(source) > tcol && getCellX(source) > getCellX(next))
                || (fcol == tcol && getCellX(source) < tcol && getCellX(source) < getCellX(next))

                || frow < trow && getCellY(next) < getCellY(source)
                || frow > trow && getCellY(next) > getCellY(source)
                || (frow == trow && getCellY(source) > trow && getCellY(source) > getCellY(next))
                || (frow == trow && getCellY(source) < trow && getCellY(source) < getCellY(next));
    }

    private int getCellX(final Cell node) {
        final Integer column = (Integer) node.get(EdgeListKey.COLUMN);
        // A missing column reads as -1, placing such cells before column 0 in every comparison.
        return column != null ? column : -1;
    }

    private int getCellY(final Cell node) {
        final Integer row = (Integer) node.get(EdgeListKey.ROW);
        return row != null ? row : -1;
    }
}
