package graph.layout.penalty;

import graph.geom.Bounds;

/**
 * Each method reads one side coordinate of the given bounds.
 */
interface RectBounds {
    double topBound(final Bounds p0);

    double bottomBound(final Bounds p0);

    double leftBound(final Bounds p0);

    double rightBound(final Bounds p0);
}
