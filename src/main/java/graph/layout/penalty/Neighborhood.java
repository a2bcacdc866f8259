package graph.layout.penalty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which cells touch which.
 */
public class Neighborhood {
    private final Map<Node, List<Node>> neighbors = new HashMap<>();

    public Collection getNeighbors(final Node cell) {
        return this.neighbors.getOrDefault(cell, Collections.emptyList());
    }

    public void connect(final Node a, final Node b) {
        add(a, b);
        add(b, a);
    }

    private void add(final Node from, final Node to) {
        List<Node> list = this.neighbors.get(from);
        if (list == null) {
            list = new ArrayList<>();
            this.neighbors.put(from, list);
        }
        list.add(to);
    }
}
