package app.routing;

import b.geom.Point;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints chains of node handles, plus the pending node in red while highlighting.
 */
final class NodeLayer {
    Point pendingNode;
    boolean highlight;

    void paintNode(Graphics2D g, Point point, b.graph.Node node, b.graph.Terminal edge) {
        GraphPoint.paintHandle(g, point.getX(), point.getY());
    }

    void paintNode(Graphics2D g, Point point) {
        GraphPoint.paintHandle(g, point.getX(), point.getY(), Color.red);
    }

    static boolean hasHighlight(NodeLayer layer) {
        return layer.highlight;
    }

    static Rectangle2D highlightBounds(NodeLayer layer) {
        return Shapes.square(layer.pendingNode.getX(), layer.pendingNode.getY());
    }

    Paintable painterFor(b.graph.NodeChain chain, Rectangle2D bounds, b.graph.Node node, b.graph.Terminal edge) {
        return new NodeLayerPainter(this, chain, bounds, node, edge);
    }
}
