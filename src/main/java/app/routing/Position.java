package app.routing;

import app.geometry.Point;

/**
 * A port position: the offset of the port from its node's centre.
 */
final class Position {
    final double dx;
    final double dy;

    Position(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }

    Position copy() {
        return new Position(dx, dy);
    }

    /** Ports are free, so any offset is taken as it is. */
    Position moveTo(RouteBuffer node, Point offset) {
        return new Position(offset.getX(), offset.getY());
    }
}
