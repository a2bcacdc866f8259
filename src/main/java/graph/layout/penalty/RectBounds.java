/*
 * Reads top, bottom, left and right coordinates of a Bounds for implementing classes.
 */
package graph.layout.penalty;

import graph.geom.Bounds;

interface RectBounds {
    double topBound(final Bounds bounds);

    double bottomBound(final Bounds bounds);

    double leftBound(final Bounds bounds);

    double rightBound(final Bounds bounds);
}
