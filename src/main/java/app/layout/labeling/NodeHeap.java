package app.layout.labeling;

import diagram.graph.Graph;
import diagram.graph.Node;
import diagram.graph.NodeList;
import diagram.graph.NodeMap;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * A queue that pops the node of highest priority, ties to the lower index; the priorities are
 * those of the given map.
 */
class NodeHeap implements NodeQueue {
    private final NodeMap priority;
    private final TreeSet<Node> nodes;

    NodeHeap(Graph graph, NodeMap priority) {
        this.priority = priority;
        nodes = new TreeSet<>(new Comparator<Node>() {
            public int compare(Node v, Node w) {
                int order = Double.compare(priority.getDouble(w), priority.getDouble(v));
                return order != 0 ? order : Integer.compare(v.index(), w.index());
            }
        });
    }

    public void insertAll(NodeList list) {
        for (Object v : list) {
            nodes.add((Node) v);
        }
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public Node pop() {
        return nodes.pollFirst();
    }

    public void remove(Node v) {
        nodes.remove(v);
    }

    /**
     * Writes the new priority to the map.
     */
    public void updatePriority(Node v, double value) {
        nodes.remove(v);
        priority.setDouble(v, value);
        nodes.add(v);
    }
}
