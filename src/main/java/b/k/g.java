package b.k;

import java.util.ArrayList;
import java.util.List;

/**
 * A node cursor over a snapshot: g() tells whether a node is left, a() returns it, d() steps
 * and e() is the number of nodes.
 */
public class g implements app.graph.NodeCursor {
    private final List items;
    private int index;

    public g(List items) {
        this.items = new ArrayList(items);
    }

    public boolean g() {
        return index < items.size();
    }

    public e a() {
        return (e) items.get(index);
    }

    public void d() {
        index++;
    }

    public int e() {
        return items.size();
    }

    public boolean ok() {
        return g();
    }

    public app.graph.Node node() {
        return a();
    }

    public void next() {
        d();
    }
}
