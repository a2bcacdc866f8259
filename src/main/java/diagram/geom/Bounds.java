package diagram.geom;

/**
 * An axis-parallel rectangle given by its upper-left corner and its size.
 */
public class Bounds {
    public double x;
    public double y;
    public double width;
    public double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
