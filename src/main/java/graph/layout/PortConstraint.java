package graph.layout;

/**
 * The side code an edge end is constrained to.
 */
public class PortConstraint {
    private final int side;

    public PortConstraint(final int side) {
        this.side = side;
    }

    public int getSide() {
        return this.side;
    }
}
