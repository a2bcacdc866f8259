package diagram.geom;

/**
 * A rectangle that may be rotated: its anchor is the lower-left corner (y grows downwards), its
 * up vector points from the anchor along the left side.
 */
public class OrientedBox {
    private double anchorX;
    private double anchorY;
    private final double width;
    private final double height;
    private final double upX;
    private final double upY;

    public OrientedBox(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        double length = Math.hypot(upX, upY);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX / length;
        this.upY = upY / length;
    }

    public OrientedBox(OrientedBox box) {
        this(box.anchorX, box.anchorY, box.width, box.height, box.upX, box.upY);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public Size getSize() {
        return new Size(width, height);
    }

    /**
     * Moves the box so that its centre lies at the given point.
     */
    public void setCenter(double x, double y) {
        anchorX = x + upY * width / 2 - upX * height / 2;
        anchorY = y - upX * width / 2 - upY * height / 2;
    }

    /**
     * The axis-parallel bounds of the four corners.
     */
    public Bounds getBounds() {
        double rx = -upY * width, ry = upX * width;
        double hx = upX * height, hy = upY * height;
        double minX = anchorX + Math.min(0, rx) + Math.min(0, hx);
        double minY = anchorY + Math.min(0, ry) + Math.min(0, hy);
        return new Bounds(minX, minY, Math.abs(rx) + Math.abs(hx), Math.abs(ry) + Math.abs(hy));
    }

    /**
     * True if anchor, size and up vector of both boxes differ by at most eps each.
     */
    public static boolean almostEqual(OrientedBox a, OrientedBox b, double eps) {
        return Math.abs(a.anchorX - b.anchorX) <= eps && Math.abs(a.anchorY - b.anchorY) <= eps
            && Math.abs(a.width - b.width) <= eps && Math.abs(a.height - b.height) <= eps
            && Math.abs(a.upX - b.upX) <= eps && Math.abs(a.upY - b.upY) <= eps;
    }
}
