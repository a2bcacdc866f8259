package b.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of points.
 */
public class NodeChain {
    private final List points = new ArrayList();

    public void add(Object point) {
        points.add(point);
    }

    public Cursor nodes() {
        return new Cursor(points);
    }
}
