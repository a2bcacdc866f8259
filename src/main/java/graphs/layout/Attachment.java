package graphs.layout;

/**
 * A port candidate of an edge end: a side and, optionally, an offset from the node center.
 */
public class Attachment {
  /** Key of the edge data provider that holds the source candidates as a Collection. */
  public static final Object SOURCE_CANDIDATES_KEY = "graphs.layout.Attachment.SOURCE_CANDIDATES_KEY";
  /** Key of the edge data provider that holds the target candidates as a Collection. */
  public static final Object TARGET_CANDIDATES_KEY = "graphs.layout.Attachment.TARGET_CANDIDATES_KEY";

  private final byte side;
  private final boolean hasOffset;
  private final double dx;
  private final double dy;

  public Attachment(byte side) {
    this(side, false, 0, 0);
  }

  public Attachment(byte side, double dx, double dy) {
    this(side, true, dx, dy);
  }

  private Attachment(byte side, boolean hasOffset, double dx, double dy) {
    this.side = side;
    this.hasOffset = hasOffset;
    this.dx = dx;
    this.dy = dy;
  }

  public boolean hasOffset() {
    return hasOffset;
  }

  public double getOffsetX(byte portSide) {
    return dx;
  }

  public double getOffsetY(byte portSide) {
    return dy;
  }

  /**
   * A constraint on this side, or on portSide when this side is 0. It is strong when an offset is
   * given.
   */
  public PortConstraint toPortConstraint(byte portSide) {
    return new PortConstraint(side != 0 ? side : portSide, hasOffset);
  }
}
