package diagram.graph;

/**
 * An edge between two nodes.
 */
public class Terminal {
    private final Node source;
    private final Node target;

    Terminal(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node opposite(Node v) {
        return v == source ? target : source;
    }
}
