package diagram.graph;

/**
 * A graph of nodes and edges.
 */
public class Graph {
    private final NodeList nodes = new NodeList();

    public Node createNode() {
        Node v = new Node(nodes.size());
        nodes.add(v);
        return v;
    }

    public Terminal createEdge(Node source, Node target) {
        Terminal e = new Terminal(source, target);
        source.edges.add(e);
        target.edges.add(e);
        return e;
    }

    public NodeCursor nodes() {
        return nodes.nodes();
    }

    public int nodeCount() {
        return nodes.size();
    }

    public NodeMap createNodeMap() {
        return new NodeMap();
    }

    public EdgeMap createEdgeMap() {
        return new EdgeMap();
    }

    public void disposeNodeMap(NodeMap map) {
    }
}
