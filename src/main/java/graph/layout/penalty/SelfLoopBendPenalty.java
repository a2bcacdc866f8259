/*
 * Charges the self-loop bend cost to a self-loop route. In accumulateCosts it applies to steps
 * into the route's out set whose path behind them has fewer than three bends; in computeCost it
 * applies to edges whose side matches an input attachment when no output attachment is open.
 * prepare reads the self-loop state, the cost, and whether the terminal's edge router has at least
 * one open output and one open input, which sets bendAllowed. accumulateCosts runs the base loop
 * only when the route is a self-loop, the cost is non-zero, no bend is allowed and next is in the
 * out set; computeStepCost then counts bends by walking back.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;
import graph.base.Terminal;
import graph.layout.Attachment;
import graph.layout.Side;

import java.util.List;

/**
 * Punishes self-loop paths that are missing bends.
 */
class SelfLoopBendPenalty extends RoutingCostBase {
    private static final long cacheKey = KeyEntry.create(-3851907788255181535L, 7802910534377118276L, null)
            .derive(186267419127033L);

    /**
     * When false, prepare returns early without touching penalty or bendAllowed, which are read
     * only when this is true.
     */
    private boolean selfLoop;
    private boolean bendAllowed;
    private double penalty;

    protected void prepare(final RouteState route) {
        final Terminal current = route.getCurrentTerminal();
        this.selfLoop = current.isSelfLoop();

        if (!selfLoop) {
            return;
        }
        this.penalty = route.getEdgeInfo().getPenaltySettings().getSelfLoopBendCost();

        final EdgeRouter router = getContext().getEdgeRouter(current);

        if (router != null) {
            final List<Attachment> liveOutputs = router.getAttachments(true);
            final List<Attachment> liveInputs = router.getAttachments(false);

            // "Open" means at least one attachment whose direction is not 255; a null or empty
            // list is not open.
            this.bendAllowed = hasOpenSide(liveOutputs) && hasOpenSide(liveInputs);
        } else {
            this.bendAllowed = false;
        }
    }

    protected double computeCost(final Edge edge) {
        if (!this.selfLoop) {
            return 0;
        }

        final Terminal current = getRoute().getCurrentTerminal();
        final EdgeRouter router = getContext().getEdgeRouter(current);

        if (router != null) {
            final List<Attachment> liveOutputs = router.getAttachments(true);
            final List<Attachment> liveInputs = router.getAttachments(false);

            // Only when every output is closed and some input is open does any input whose
            // direction matches the edge's side trigger the cost. Example: input direction 4 with
            // edge side LEFT gives penalty.
            if (!hasOpenSide(liveOutputs) && hasOpenSide(liveInputs)) {
                for (Attachment input : liveInputs) {
                    if (matchesDirection(input.getDirection(), edge.getSide())) {
                        return this.penalty;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Codes 1, 2, 4 and 8 map to TOP, BOTTOM, LEFT and RIGHT; any other code matches every side.
     */
    private boolean matchesDirection(final int dir, final Side side) {
        switch (dir) {
            case 1:
                return side == Side.TOP;
            case 2:
                return side == Side.BOTTOM;
            case 4:
                return side == Side.LEFT;
            case 8:
                return side == Side.RIGHT;
            default:
                return true;
        }
    }

    private boolean hasOpenSide(final List<Attachment> attachments) {
        if (attachments == null || attachments.isEmpty()) {
            return false;
        }

        for (Attachment attachment : attachments) {
            int dir = attachment.getDirection();

            if (dir != 255) {
                return true;
            }
        }

        return false;
    }

    // START CALCULATION

    void accumulateCosts(final Edge edge, final Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x47ff32f6aa79L;

        // Costs are computed only for a self-loop with a non-zero penalty, no bend allowed, and
        // next in the route's out set. Every other case leaves costs untouched.
        if (!this.selfLoop) {
            logPenaltyValue("missing selfloop bend penalty", 0, false);
        } else if (this.penalty != 0 && !this.bendAllowed) {
            if (!getRoute().containsOut(next)) {
                logPenaltyValue("missing selfloop bend penalty", 0, false);
                return;
            }
            super.accumulateCosts(edge, next, frontier, endpoints, costs, base);
        } else {
            logPenaltyValue("missing selfloop bend penalty", 0, false);
        }
    }

    protected double computeStepCost(final Edge edge, final Node next,
                                     final Anchor anchor, final Endpoint endpoint, final double base) {
        final long state = cacheKey ^ 0x25e34dbd2ddfL;

        final double punish;
        // Example: a path with one type-1 endpoint counts 2 bends and is charged; adding a type-2
        // endpoint makes 3, which is not charged.
        if (getRoute().containsOut(next) && countBends(edge) < 3) {
            punish = penalty;
        } else {
            punish = 0;
        }

        logPenalty("missing selfloop bend penalty", punish, false);

        return punish;
    }

    /**
     * Walks back while the edge has both a predecessor and an endpoint. Types 1 and 3 add 2, type
     * 2 adds 1, other types add nothing.
     */
    private int countBends(final Edge edge) {
        int bends = 0;

        Edge trace = edge;
        while (trace.getPrevious() != null && trace.getEndpoint() != null) {
            final Endpoint endpoint = trace.getEndpoint();

            trace = trace.getPrevious();

            switch (endpoint.getType()) {
                case 1:
                case 3:
                    bends += 2;
                    break;
                case 2:
                    bends += 1;
                    break;
            }
        }

        return bends;
    }
}
