package b.k;

/**
 * A graph event: its type a(), its subject b() and the graph c() that fired it.
 */
public class l {
    private final int type;
    private final Object subject;
    private final y graph;

    public l(int type, Object subject, y graph) {
        this.type = type;
        this.subject = subject;
        this.graph = graph;
    }

    public int a() {
        return type;
    }

    public Object b() {
        return subject;
    }

    public y c() {
        return graph;
    }
}
