package graphs.layout;

import graphs.geom.Bounds;

public class NodeLabelLayout {
  private final Bounds box;

  public NodeLabelLayout(Bounds box) {
    this.box = box;
  }

  public Bounds getBox() {
    return box;
  }
}
