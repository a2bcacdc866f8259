package app.routing;

import java.awt.geom.Rectangle2D;

/**
 * Schedules a repaint of its target whenever a watched element changes.
 */
final class Repainter implements RouteEdgeListener {
    private final RepaintTarget target;

    Repainter(RepaintTarget target) {
        this.target = target;
    }

    void watch(b.graph.Element... elements) {
        Visitor visitor = new RepaintOnChange(this);
        for (b.graph.Element element : elements) {
            visitor.visit(element);
        }
    }

    public void routeChanged(Object source, Rectangle2D area) {
        target.scheduleRepaint();
    }
}
