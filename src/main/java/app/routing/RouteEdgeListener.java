package app.routing;

import java.awt.geom.Rectangle2D;

interface RouteEdgeListener {
    /** The area is null when the change has no known extent. */
    void routeChanged(Object source, Rectangle2D area);
}
