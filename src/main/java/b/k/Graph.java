package b.k;

import app.graph.Terminal;
import app.graph.TerminalCursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A graph: nodes and edges in insertion order, graph listeners and one map of data providers.
 * Events: 0 node created, 2 before and 3 after a node removal, 11 nodes moved out, 12 and 13
 * batch begin and end.
 */
public class Graph implements app.graph.Graph {
    final List nodeList = new ArrayList();
    final List edgeList = new ArrayList();
    private final List listeners = new ArrayList();
    private final Map providers = new HashMap();

    public Node createNode() {
        Node node = new Node(this);
        nodeList.add(node);
        fire(0, node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        edgeList.add(edge);
        return edge;
    }

    public void removeEdge(Edge edge) {
        edgeList.remove(edge);
    }

    /** Fires 2 while the node is still here, then removes its edges and the node, then fires 3. */
    public void removeNode(Node node) {
        fire(2, node);
        dropEdges(node);
        nodeList.remove(node);
        fire(3, node);
    }

    public boolean contains(Node node) {
        return nodeList.contains(node);
    }

    /**
     * Moves the nodes not already in target there, dropping their edges, and fires 11 with the
     * moved nodes when any moved.
     */
    public void moveNodes(NodeList nodes, Graph target) {
        NodeList moved = new NodeList();
        for (Object item : nodes) {
            Node node = (Node) item;
            if (node.graph != target) {
                dropEdges(node);
                nodeList.remove(node);
                node.graph = target;
                target.nodeList.add(node);
                moved.add(node);
            }
        }
        if (!moved.isEmpty()) {
            fire(11, moved);
        }
    }

    private void dropEdges(Node node) {
        for (Iterator it = edgeList.iterator(); it.hasNext();) {
            Edge edge = (Edge) it.next();
            if (edge.source() == node || edge.target() == node) {
                it.remove();
            }
        }
    }

    public void beginBatch() {
        fire(12, null);
    }

    public void endBatch() {
        fire(13, null);
    }

    public NodeCursor nodeCursor() {
        return new NodeCursor(nodeList);
    }

    public void addGraphListener(GraphListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void fire(int type, Object subject) {
        GraphEvent event = new GraphEvent(type, subject, this);
        for (Object listener : listeners.toArray()) {
            ((GraphListener) listener).onGraphEvent(event);
        }
    }

    public DataProvider getProvider(Object key) {
        return (DataProvider) providers.get(key);
    }

    public void addProvider(Object key, DataProvider provider) {
        providers.put(key, provider);
    }

    public void put(Object key, DataProvider provider) {
        addProvider(key, provider);
    }

    public void removeProvider(Object key) {
        providers.remove(key);
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public app.graph.NodeCursor nodes() {
        return nodeCursor();
    }

    public TerminalCursor edges() {
        List snapshot = new ArrayList(edgeList);
        return new TerminalCursor() {
            private int index;

            public boolean ok() {
                return index < snapshot.size();
            }

            public Terminal current() {
                return (Terminal) snapshot.get(index);
            }

            public void next() {
                index++;
            }
        };
    }
}
