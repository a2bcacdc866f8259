package b.k;

import app.graph.NodeCursor;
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
public class y implements app.graph.Graph {
    final List nodeList = new ArrayList();
    final List edgeList = new ArrayList();
    private final List listeners = new ArrayList();
    private final Map providers = new HashMap();

    public e B() {
        e node = new e(this);
        nodeList.add(node);
        fire(0, node);
        return node;
    }

    public d a(e source, e target) {
        d edge = new d(this, source, target);
        edgeList.add(edge);
        return edge;
    }

    public void removeEdge(d edge) {
        edgeList.remove(edge);
    }

    /** Fires 2 while the node is still here, then removes its edges and the node, then fires 3. */
    public void i(e node) {
        fire(2, node);
        dropEdges(node);
        nodeList.remove(node);
        fire(3, node);
    }

    public boolean contains(e node) {
        return nodeList.contains(node);
    }

    /**
     * Moves the nodes not already in target there, dropping their edges, and fires 11 with the
     * moved nodes when any moved.
     */
    public void moveNodes(N nodes, y target) {
        N moved = new N();
        for (Object item : nodes) {
            e node = (e) item;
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

    private void dropEdges(e node) {
        for (Iterator it = edgeList.iterator(); it.hasNext();) {
            d edge = (d) it.next();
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

    public g p() {
        return new g(nodeList);
    }

    public void b(r listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void fire(int type, Object subject) {
        l event = new l(type, subject, this);
        for (Object listener : listeners.toArray()) {
            ((r) listener).onGraphEvent(event);
        }
    }

    public G getProvider(Object key) {
        return (G) providers.get(key);
    }

    public void addProvider(Object key, G provider) {
        providers.put(key, provider);
    }

    public void put(Object key, G provider) {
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

    public NodeCursor nodes() {
        return p();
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
