package b.k;

/**
 * A graph event: its type, its subject and the graph that fired it.
 */
public class GraphEvent {
    private final int type;
    private final Object subject;
    private final Graph graph;

    public GraphEvent(int type, Object subject, Graph graph) {
        this.type = type;
        this.subject = subject;
        this.graph = graph;
    }

    public int type() {
        return type;
    }

    public Object subject() {
        return subject;
    }

    public Graph graph() {
        return graph;
    }
}
