package b.k;

/**
 * An edge of a y.
 */
public class d implements app.graph.Terminal, b.graph.Terminal {
    private final y graph;
    private final e source;
    private final e target;

    d(y graph, e source, e target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public y graph() {
        return graph;
    }

    public e source() {
        return source;
    }

    public e target() {
        return target;
    }

    public boolean isSelfLoop() {
        return source == target;
    }
}
