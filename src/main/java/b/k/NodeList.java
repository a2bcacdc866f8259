package b.k;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList {
    public NodeList() {
    }

    /** Takes the nodes the cursor has left. */
    public NodeList(NodeCursor cursor) {
        for (; cursor.isValid(); cursor.advance()) {
            add(cursor.currentNode());
        }
    }

    public NodeList(Node node) {
        add(node);
    }

    public NodeCursor cursor() {
        return new NodeCursor(this);
    }

    public Node firstNode() {
        return isEmpty() ? null : (Node) get(0);
    }
}
