package graphs.base;

import java.util.ArrayList;

public class NodeList extends ArrayList<Node> {
  public NodeList() {
  }

  public NodeCursor nodes() {
    return new ArrayCursor(toArray());
  }

  public Node lastNode() {
    return get(size() - 1);
  }
}
