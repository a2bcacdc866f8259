package graph.layout.penalty;

import graph.geom.Bounds;

import java.util.HashMap;
import java.util.Map;

/**
 * A partition cell: a rectangle with an attribute map and the region of the route pieces placed
 * in it.
 */
public class Node implements Cell {
    private static final NodeSolver SOLVER = new NodeSolver();

    private final double x;
    private final double y;
    private final double width;
    private final double height;
    private final Map<Object, Object> attributes = new HashMap<>();
    private final Region region = new Region();

    public Node(final double x, final double y, final double width, final double height, final Object owner) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getMinX() {
        return this.x;
    }

    public double getMaxX() {
        return this.x + this.width;
    }

    public double getMinY() {
        return this.y;
    }

    public double getMaxY() {
        return this.y + this.height;
    }

    public Bounds getBounds() {
        return new Bounds(this.x, this.y, this.width, this.height);
    }

    public Object get(final Object key) {
        return this.attributes.get(key);
    }

    public Object getAttribute(final Object key) {
        return get(key);
    }

    public void set(final Object key, final Object value) {
        this.attributes.put(key, value);
    }

    /**
     * North and south are horizontal anchors over the x extent at minY and maxY; west and east are
     * vertical anchors over the y extent at minX and maxX.
     */
    public Anchor getAnchor(final Side side) {
        switch (side) {
            case NORTH:
                return new Anchor(getMinX(), getMaxX(), getMinY(), true);
            case SOUTH:
                return new Anchor(getMinX(), getMaxX(), getMaxY(), true);
            case WEST:
                return new Anchor(getMinY(), getMaxY(), getMinX(), false);
            default:
                return new Anchor(getMinY(), getMaxY(), getMaxX(), false);
        }
    }

    public Region getRegion() {
        return this.region;
    }

    public NodeSolver getSolver() {
        return SOLVER;
    }
}
