package hierarchic.layout;

import graphs.base.Node;
import graphs.layout.LayoutGraph;
import graphs.util.DataProviderAdapter;

/**
 * Simple wrapper that just returns half of the spacing of a node.
 */
public final class HalfSpacing extends DataProviderAdapter {
  public HalfSpacing() {
  }

  /**
   * Accepts only nodes whose graph is a LayoutGraph. Any other object fails the cast.
   */
  public double getDouble(Object o) {
    Node node = (Node) o;
    LayoutGraph graph = (LayoutGraph) node.getGraph();
    return 0.5 * graph.getSpacing(node);
  }

}
