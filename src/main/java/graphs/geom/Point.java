package graphs.geom;

/**
 * An immutable point.
 */
public final class Point {
  private final double x;
  private final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  /**
   * Returns the point shifted by (dx, dy); this point is unchanged.
   */
  public Point moveBy(double dx, double dy) {
    return new Point(x + dx, y + dy);
  }
}
