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
        this.neighbors.computeIfAbsent(a, k -> new ArrayList<>()).add(b);
        this.neighbors.computeIfAbsent(b, k -> new ArrayList<>()).add(a);
    }
}
