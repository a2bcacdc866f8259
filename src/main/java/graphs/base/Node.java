package graphs.base;

/**
 * A node of a graph, numbered 0..n-1 in creation order.
 */
public class Node {
  private final Graph graph;
  private final int index;
  int inDegree;

  Node(Graph graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  public int index() {
    return index;
  }

  public int inDegree() {
    return inDegree;
  }

  public Graph getGraph() {
    return graph;
  }
}
