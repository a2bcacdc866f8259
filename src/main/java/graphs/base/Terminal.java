package graphs.base;

/**
 * A directed edge of a graph, numbered 0..m-1 in creation order.
 */
public class Terminal {
  Node source;
  Node target;
  private final int index;

  Terminal(Node source, Node target, int index) {
    this.source = source;
    this.target = target;
    this.index = index;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }

  public int index() {
    return index;
  }
}
