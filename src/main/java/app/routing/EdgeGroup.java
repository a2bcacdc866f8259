package app.routing;

import app.geometry.Point;
import app.graph.Terminal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The edge ends that share one port, and the point they all get.
 */
final class EdgeGroup {
    private final List sources = new ArrayList();
    private final List targets = new ArrayList();
    private Point point;

    boolean isNew() {
        return point == null;
    }

    /** True while every edge added so far is a self-loop. */
    boolean isReplaceable() {
        for (Object edge : sources) {
            if (!((Terminal) edge).isSelfLoop()) {
                return false;
            }
        }
        for (Object edge : targets) {
            if (!((Terminal) edge).isSelfLoop()) {
                return false;
            }
        }
        return true;
    }

    Point getPoint() {
        return point;
    }

    void setPoint(Point point) {
        this.point = point;
    }

    void addSource(Terminal edge) {
        sources.add(edge);
    }

    void addTarget(Terminal edge) {
        targets.add(edge);
    }

    Iterator sourceEdges() {
        return sources.iterator();
    }

    Iterator targetEdges() {
        return targets.iterator();
    }
}
