package graphs.algo;

import graphs.base.EdgeCursor;
import graphs.base.Graph;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.base.Terminal;

import java.util.ArrayList;
import java.util.List;

public final class BreadthFirstSearch {
  /**
   * Runs a breadth-first search from all core nodes at once, ignoring edge direction. Layer 0
   * holds the distinct core nodes and layer i the nodes first reached in step i; each reached node
   * gets its layer in layerMap. Unreached nodes get no entry.
   */
  public static NodeList[] computeLayers(Graph graph, NodeList core, NodeMap layerMap) {
    return computeLayers(neighbours(graph), core, layerMap, new boolean[graph.nodeCount()]);
  }

  static NodeList[] computeLayers(List<Node>[] neighbours, NodeList core, NodeMap layerMap, boolean[] seen) {
    List<NodeList> layers = new ArrayList<>();
    NodeList layer = new NodeList();
    for (Node node : core) {
      if (!seen[node.index()]) {
        seen[node.index()] = true;
        layer.add(node);
      }
    }
    while (!layer.isEmpty()) {
      NodeList next = new NodeList();
      for (Node node : layer) {
        layerMap.setInt(node, layers.size());
        for (Node other : neighbours[node.index()]) {
          if (!seen[other.index()]) {
            seen[other.index()] = true;
            next.add(other);
          }
        }
      }
      layers.add(layer);
      layer = next;
    }
    return layers.toArray(new NodeList[0]);
  }

  /**
   * The neighbours of each node by index, over edges of either direction.
   */
  @SuppressWarnings("unchecked")
  static List<Node>[] neighbours(Graph graph) {
    List<Node>[] neighbours = new List[graph.nodeCount()];
    for (int i = 0; i < neighbours.length; i++) {
      neighbours[i] = new ArrayList<>();
    }
    for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
      Terminal edge = edges.edge();
      neighbours[edge.source().index()].add(edge.target());
      neighbours[edge.target().index()].add(edge.source());
    }
    return neighbours;
  }
}
