package graphs.base;

import java.util.ArrayList;

/**
 * A sequence of nodes that is built by appending.
 */
public class NodeChain extends ArrayList<Node> {
  public NodeChain() {
  }

  public void append(Node node) {
    add(node);
  }

  public Cursor cursor() {
    return new ArrayCursor(toArray());
  }
}
