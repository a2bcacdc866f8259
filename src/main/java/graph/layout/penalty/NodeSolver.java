package graph.layout.penalty;

import java.util.List;

/**
 * Tells which candidate anchors of a cell are clear of other anchors.
 */
class NodeSolver {
    /**
     * An anchor is not clear when another one on the same line overlaps its range.
     */
    boolean[] isClear(final Anchor[] anchors, final List others) {
        final boolean[] clear = new boolean[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            clear[i] = true;
            for (final Object o : others) {
                final Anchor other = (Anchor) o;
                if (other.isHorizontal() == anchors[i].isHorizontal() && other.getPosition() == anchors[i].getPosition()
                        && other.getRange().overlaps(anchors[i].getRange())) {
                    clear[i] = false;
                }
            }
        }
        return clear;
    }

    /**
     * An anchor is clear unless it is marked.
     */
    boolean[] isClearMarked(final Anchor[] anchors, final boolean[] marked) {
        final boolean[] clear = new boolean[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            clear[i] = marked == null || !marked[i];
        }
        return clear;
    }
}
