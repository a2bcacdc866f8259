package app.layout;

import app.geometry.Point;
import app.graph.DataProvider;
import app.graph.Node;
import app.graph.Terminal;
import app.graph.TerminalCursor;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout view of a graph: its providers and edges, plus node and edge layouts made on first
 * request.
 */
public class LayoutGraph {
    private final b.k.Graph graph;
    private final Map nodeLayouts = new HashMap();
    private final Map edgeLayouts = new HashMap();

    public LayoutGraph(b.k.Graph graph) {
        this.graph = graph;
    }

    public DataProvider getDataProvider(Object key) {
        return graph.getProvider(key);
    }

    public int getEdgeCount() {
        return graph.edgeCount();
    }

    public Terminal firstEdge() {
        TerminalCursor cursor = graph.edges();
        return cursor.ok() ? cursor.current() : null;
    }

    public TerminalCursor edges() {
        return graph.edges();
    }

    public NodeLayout getNodeLayout(Node node) {
        NodeLayout layout = (NodeLayout) nodeLayouts.get(node);
        if (layout == null) {
            layout = new NodeLayout();
            nodeLayouts.put(node, layout);
        }
        return layout;
    }

    public EdgeLayout getEdgeLayout(Terminal edge) {
        EdgeLayout layout = (EdgeLayout) edgeLayouts.get(edge);
        if (layout == null) {
            layout = new EdgeLayout();
            edgeLayouts.put(edge, layout);
        }
        return layout;
    }

    /** The source point less the centre of the source node, or (0,0) while the point is unset. */
    public Point sourceOffset(Terminal edge) {
        return offset(getEdgeLayout(edge).getSourcePoint(), edge.source());
    }

    public Point targetOffset(Terminal edge) {
        return offset(getEdgeLayout(edge).getTargetPoint(), edge.target());
    }

    private Point offset(Point point, Node node) {
        if (point == null) {
            return new Point(0, 0);
        }
        NodeLayout layout = getNodeLayout(node);
        return new Point(point.getX() - (layout.getX() + layout.getWidth() / 2),
                point.getY() - (layout.getY() + layout.getHeight() / 2));
    }
}
