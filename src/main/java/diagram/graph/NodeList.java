package diagram.graph;

/**
 * A list of nodes.
 */
public class NodeList extends NodeChain {

    public NodeList() {
    }

    public NodeList(NodeCursor nodes) {
        for (; nodes.ok(); nodes.next()) {
            add(nodes.node());
        }
    }

    public NodeCursor nodes() {
        return new ListCursor(this);
    }
}
