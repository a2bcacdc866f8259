package graphs.algo;

import graphs.base.Graph;
import graphs.base.Node;
import graphs.base.NodeCursor;
import graphs.base.NodeList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class GraphConnectivity {
  /**
   * Returns the weakly connected components, ordered by their first node. Each lists its nodes in
   * index order.
   */
  public static NodeList[] connectedComponents(Graph graph) {
    List<Node>[] neighbours = BreadthFirstSearch.neighbours(graph);
    boolean[] seen = new boolean[graph.nodeCount()];
    List<NodeList> components = new ArrayList<>();
    for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      if (seen[nodes.node().index()]) {
        continue;
      }
      NodeList start = new NodeList();
      start.add(nodes.node());
      NodeList component = new NodeList();
      for (NodeList layer : BreadthFirstSearch.computeLayers(neighbours, start, graph.createNodeMap(), seen)) {
        component.addAll(layer);
      }
      component.sort(new Comparator<Node>() {
        public int compare(Node a, Node b) {
          return Integer.compare(a.index(), b.index());
        }
      });
      components.add(component);
    }
    return components.toArray(new NodeList[0]);
  }
}
