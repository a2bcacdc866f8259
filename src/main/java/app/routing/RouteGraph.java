package app.routing;

import app.graph.Node;
import app.graph.Terminal;
import app.routing.hierarchy.Hierarchy;
import java.awt.geom.Rectangle2D;

/**
 * The route of one edge of a graph: it makes the bend points, collects the area their moves
 * touch, and gives nodes and edges their levels.
 */
public class RouteGraph {
    private final RouteEdge graph;
    private final b.k.Edge edge;
    private Rectangle2D dirty;

    public RouteGraph(RouteEdge graph, b.k.Edge edge) {
        this.graph = graph;
        this.edge = edge;
    }

    public b.graph.Terminal getTerminal() {
        return edge;
    }

    public RouteEdge getRouteEdge() {
        return graph;
    }

    public GraphPoint addBend(double x, double y) {
        return new GraphPoint(this, x, y);
    }

    /** Marks the handle areas at the old position and at the point's position as dirty. */
    void updateNode(GraphPoint point, double oldX, double oldY) {
        Rectangle2D area = Shapes.square(oldX, oldY);
        area.add(Shapes.square(point.getX(), point.getY()));
        if (dirty != null) {
            area.add(dirty);
        }
        dirty = area;
    }

    /** Sends the dirty area to the graph's listener and clears it. */
    void refresh() {
        if (graph != null && graph.listener != null) {
            graph.listener.routeChanged(this, dirty);
        }
        dirty = null;
    }

    int nodeLevel(RouteEdge g, Node node) {
        Hierarchy hierarchy = Hierarchy.of(g);
        return hierarchy == null ? 0 : hierarchy.depth(node);
    }

    int edgeLevel(RouteEdge g, Terminal terminal) {
        return Math.max(nodeLevel(g, terminal.source()), nodeLevel(g, terminal.target()));
    }
}
