package graphs.geom;

/**
 * An immutable axis-parallel rectangle.
 */
public final class Bounds {
  private final double x;
  private final double y;
  private final double width;
  private final double height;

  public Bounds(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getY() {
    return y;
  }

  public double getHeight() {
    return height;
  }
}
