package graph.layout;

/**
 * Where an edge end may attach: side codes 1 north, 2 south, 4 east, 8 west, 255 any.
 */
public class Attachment {
    private final int sides;
    private final boolean fixed;
    private final PortConstraint constraint;

    public Attachment(final int sides, final boolean fixed, final PortConstraint constraint) {
        this.sides = sides;
        this.fixed = fixed;
        this.constraint = constraint;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public int getSides() {
        return this.sides;
    }

    public int getDirection() {
        return getSides();
    }

    public PortConstraint getConstraint() {
        return this.constraint;
    }
}
