package b.k;

import java.util.ArrayList;
import java.util.List;

/**
 * A node cursor over a snapshot: isValid() tells whether a node is left, currentNode() returns it,
 * advance() steps and size() is the number of nodes.
 */
public class NodeCursor implements app.graph.NodeCursor {
    private final List items;
    private int index;

    public NodeCursor(List items) {
        this.items = new ArrayList(items);
    }

    public boolean isValid() {
        return index < items.size();
    }

    public Node currentNode() {
        return (Node) items.get(index);
    }

    public void advance() {
        index++;
    }

    public int size() {
        return items.size();
    }

    public boolean ok() {
        return isValid();
    }

    public app.graph.Node node() {
        return currentNode();
    }

    public void next() {
        advance();
    }
}
