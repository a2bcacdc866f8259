package graph.layout.penalty;

/**
 * Counts whether a new piece crosses a placed one: the midpoints of the placed piece's anchors
 * split its cell's border into two arcs, and the new piece crosses when its two points lie on
 * different arcs.
 */
class CrossingCounter {
    private final Endpoint placed;

    CrossingCounter(final Endpoint placed) {
        this.placed = placed;
    }

    /**
     * Takes the midpoint of prev on the line of tip's start and that of cur on the line of tip's
     * end. Undecided, and not cacheable, when one of them is one of the placed piece's points.
     */
    CrossingResult countCrossings(final Endpoint tip, final CrossingRecord existing, final Range prev, final Range cur) {
        final Node cell = this.placed.getNode();
        final Anchor ps = this.placed.getStart();
        final Anchor pe = this.placed.getEnd();
        final double p1 = border(cell, ps.pointAt(ps.getRange().getCenter()));
        final double p2 = border(cell, pe.pointAt(pe.getRange().getCenter()));
        final double q1 = border(cell, tip.getStart().pointAt(prev.getCenter()));
        final double q2 = border(cell, tip.getEnd().pointAt(cur.getCenter()));
        final boolean decided = q1 != p1 && q1 != p2 && q2 != p1 && q2 != p2;
        final double lo = Math.min(p1, p2);
        final double hi = Math.max(p1, p2);
        final boolean crosses = decided && (lo < q1 && q1 < hi) != (lo < q2 && q2 < hi);
        return new CrossingResult(crosses ? 1 : 0, decided, new CrossingRecord(tip.getTerminal(), this.placed.getTerminal()));
    }

    // Distance along the cell's border, clockwise from its top-left corner, of a point on it
    private static double border(final Node cell, final double[] p) {
        final double w = cell.getMaxX() - cell.getMinX();
        final double h = cell.getMaxY() - cell.getMinY();
        if (p[1] == cell.getMinY()) {
            return p[0] - cell.getMinX();
        }
        if (p[0] == cell.getMaxX()) {
            return w + p[1] - cell.getMinY();
        }
        if (p[1] == cell.getMaxY()) {
            return w + h + cell.getMaxX() - p[0];
        }
        return 2 * w + h + cell.getMaxY() - p[1];
    }
}
