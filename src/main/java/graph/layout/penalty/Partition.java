package graph.layout.penalty;

import graph.geom.Bounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells of the routing area, the graph node owning each, and their neighbourhood.
 */
public class Partition {
    private final Bounds bounds;
    private final double nodeMargin;
    private final Map<graph.base.Node, List<Node>> cells = new HashMap<>();
    private final Neighborhood neighborhood = new Neighborhood();

    public Partition(final Bounds bounds, final double nodeMargin) {
        this.bounds = bounds;
        this.nodeMargin = nodeMargin;
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public Collection getCells(final graph.base.Node owner) {
        return this.cells.getOrDefault(owner, Collections.emptyList());
    }

    public void addCell(final graph.base.Node owner, final Node cell) {
        List<Node> list = this.cells.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            this.cells.put(owner, list);
        }
        list.add(cell);
    }

    public double getNodeMargin() {
        return this.nodeMargin;
    }

    public double getMargin() {
        return getNodeMargin();
    }

    public Neighborhood getNeighborhood() {
        return this.neighborhood;
    }
}
