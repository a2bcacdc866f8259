package graphs.layout;

/**
 * The location and height of a node.
 */
public class NodeLayout {
  private double x;
  private double y;
  private double height;

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getHeight() {
    return height;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void setHeight(double height) {
    this.height = height;
  }
}
