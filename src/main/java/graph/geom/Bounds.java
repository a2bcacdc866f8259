package graph.geom;

/**
 * An axis-parallel rectangle: its top-left corner, width and height.
 */
public class Bounds {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Bounds(final double x, final double y, final double width, final double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    /**
     * Strict: rectangles that only touch do not intersect.
     */
    public boolean intersects(final Bounds o) {
        return this.x < o.x + o.width && o.x < this.x + this.width
                && this.y < o.y + o.height && o.y < this.y + this.height;
    }

    /**
     * Inclusive: a point on the border is contained.
     */
    public boolean contains(final Point p) {
        return this.x <= p.getX() && p.getX() <= this.x + this.width
                && this.y <= p.getY() && p.getY() <= this.y + this.height;
    }

    /**
     * Inclusive: a rectangle sharing a border is contained.
     */
    public boolean contains(final Bounds o) {
        return this.x <= o.x && o.x + o.width <= this.x + this.width
                && this.y <= o.y && o.y + o.height <= this.y + this.height;
    }
}
