package graphs.layout;

/**
 * Restricts an edge end to a side of its node; a strong constraint also fixes the port.
 */
public final class PortConstraint {
  private final byte side;
  private final boolean strong;

  public PortConstraint(byte side, boolean strong) {
    this.side = side;
    this.strong = strong;
  }

  public byte getSide() {
    return side;
  }

  public boolean isStrong() {
    return strong;
  }
}
