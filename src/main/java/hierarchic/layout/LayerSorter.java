package hierarchic.layout;

import graphs.base.EdgeCursor;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders each layer below the first so that every node follows its leftmost predecessor in the
 * layer above.
 */
class LayerSorter {
  void sort(LayoutGraph graph, NodeList[] layers) {
    int[] pos = new int[graph.nodeCount()];
    int[] layerOf = new int[graph.nodeCount()];
    for (int i = 0; i < layers.length; i++) {
      for (int j = 0; j < layers[i].size(); j++) {
        pos[layers[i].get(j).index()] = j;
        layerOf[layers[i].get(j).index()] = i;
      }
    }
    for (int i = 1; i < layers.length; i++) {
      List<Terminal> incoming = new ArrayList<>();
      for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
        Terminal edge = edges.edge();
        if (layerOf[edge.source().index()] == i - 1 && layerOf[edge.target().index()] == i) {
          incoming.add(edge);
        }
      }
      incoming.sort(new NodePosOrder(this, pos));
      NodeList sorted = new NodeList();
      for (Terminal edge : incoming) {
        if (!sorted.contains(edge.target())) {
          sorted.add(edge.target());
        }
      }
      for (Node node : layers[i]) {
        if (!sorted.contains(node)) {
          sorted.add(node);
        }
      }
      layers[i].clear();
      layers[i].addAll(sorted);
      for (int j = 0; j < sorted.size(); j++) {
        pos[sorted.get(j).index()] = j;
      }
    }
  }
}
