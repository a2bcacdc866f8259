package graph.base;

/**
 * An edge to be routed, from its source node to its target node.
 */
public class Terminal {
    private final Node source;
    private final Node target;

    public Terminal(final Node source, final Node target) {
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return this.source;
    }

    public Node target() {
        return this.target;
    }

    public Node getSource() {
        return source();
    }

    public Node getTarget() {
        return target();
    }

    public boolean isSelfLoop() {
        return this.source == this.target;
    }
}
