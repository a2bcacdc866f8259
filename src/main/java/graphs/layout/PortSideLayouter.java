package graphs.layout;

/**
 * A layouter that reports the port side it prefers.
 */
public interface PortSideLayouter extends Layouter {
  byte getPortSide();
}
