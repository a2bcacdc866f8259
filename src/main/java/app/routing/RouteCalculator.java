package app.routing;

import app.geometry.Point;
import app.graph.Terminal;

/**
 * A port of a node view, placed at a position relative to the node's centre.
 */
class RouteCalculator {
    private final RouteBuffer owner;
    private Position position;

    RouteCalculator(RouteBuffer owner, Position position) {
        this.owner = owner;
        this.position = position;
    }

    /** Returns the port set for the edge's source or target end on the graph, or null. */
    static RouteCalculator find(RouteEdge graph, Terminal edge, boolean source) {
        return (RouteCalculator) (source ? graph.sourcePorts : graph.targetPorts).get(edge);
    }

    Position getPosition() {
        return position;
    }

    void setPosition(Position position) {
        this.position = position;
    }

    static Point toPoint(RouteCalculator calculator) {
        RouteBuffer node = calculator.owner;
        return new Point(node.getX() + node.getWidth() / 2 + calculator.position.dx,
                node.getY() + node.getHeight() / 2 + calculator.position.dy);
    }
}
