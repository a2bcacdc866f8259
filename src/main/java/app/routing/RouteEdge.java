package app.routing;

import app.graph.TerminalCursor;
import b.graph.NodeCursorSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The routed graph of a view: a graph with a selection, node views, edge ports and paths,
 * properties, and the listeners that hear of route and view changes.
 */
public class RouteEdge extends b.k.Graph implements app.graph.Graph, b.graph.Element {
    RouteEdgeListener listener;
    final Map sourcePorts = new HashMap();
    final Map targetPorts = new HashMap();
    private final Set selection = new HashSet();
    private final List viewListeners = new ArrayList();
    private final Map nodeViews = new HashMap();
    private final Map properties = new HashMap();
    private final List observers = new ArrayList();
    private final Map paths = new HashMap();

    public RouteEdge() {
    }

    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    public void setSelected(Object item, boolean selected) {
        if (selected) {
            selection.add(item);
        } else {
            selection.remove(item);
        }
    }

    /** Tells the listener that the point's selection changed, with the area of its handle. */
    public void notifySelection(GraphPoint point) {
        if (listener != null) {
            listener.routeChanged(point, Shapes.square(point.getX(), point.getY()));
        }
    }

    public void setListener(RouteEdgeListener listener) {
        this.listener = listener;
    }

    public void addViewListener(ViewListener viewListener) {
        if (!viewListeners.contains(viewListener)) {
            viewListeners.add(viewListener);
        }
    }

    public void setCurrentView(ViewHost view) {
        for (Object viewListener : viewListeners.toArray()) {
            ((ViewListener) viewListener).currentViewChanged(view);
        }
    }

    /** Returns the node's view, made on first request. */
    public RouteBuffer getNodeView(b.k.Node node) {
        RouteBuffer view = (RouteBuffer) nodeViews.get(node);
        if (view == null) {
            view = new RouteBuffer();
            nodeViews.put(node, view);
        }
        return view;
    }

    public Object getProperty(Object key) {
        return properties.get(key);
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
        propertiesChanged();
    }

    public void removeProperty(Object key) {
        properties.remove(key);
        propertiesChanged();
    }

    public void attach(Object observer) {
        observers.add(observer);
    }

    private void propertiesChanged() {
        for (Object observer : observers.toArray()) {
            if (observer instanceof RouteEdgeListener) {
                ((RouteEdgeListener) observer).routeChanged(this, null);
            }
        }
    }

    /** Nodes and edges by level: forward in paint order, reverse in hit-test order. */
    public Iterator iterator(int mask, boolean reverse) {
        EdgeIteratorFactory factory = new EdgeIteratorFactory(new RouteGraph(this, null), null);
        return reverse ? factory.reverseEdgeIterator(this, mask) : factory.edgeIterator(this, mask);
    }

    public void setPort(Object edge, boolean source, RouteCalculator calculator) {
        (source ? sourcePorts : targetPorts).put(edge, calculator);
    }

    /** A cursor over the other ends of the node's edges, in edge order. */
    public NodeCursorSource nodeCursor(b.graph.Node node) {
        List others = new ArrayList();
        for (TerminalCursor cursor = edges(); cursor.ok(); cursor.next()) {
            b.k.Edge edge = (b.k.Edge) cursor.current();
            if (edge.source() == node) {
                others.add(edge.target());
            } else if (edge.target() == node) {
                others.add(edge.source());
            }
        }
        return new NodeCursorSource(others);
    }

    public void setPath(b.k.Edge edge, List points) {
        paths.put(edge, points);
    }

    public List getPath(b.k.Edge edge) {
        return (List) paths.get(edge);
    }
}
