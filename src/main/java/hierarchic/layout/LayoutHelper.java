package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.EdgeCursor;
import graphs.base.NodeCursor;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import graphs.layout.PortKeys;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders the nodes of each layer after the edges from the layers above, then ranks the edges by
 * the spans they cover. All arrays are indexed by node or edge index.
 */
final class LayoutHelper {
  LayoutOptions options;
  boolean strict = true;
  int[] nodePosition, sourceGroup, sourceOrder, targetGroup, targetOrder;
  Spans spans;
  /** The edges, ranked by execute. */
  Terminal[] edgeOrder;

  private LayoutGraph graph;
  private DataProvider layerMap;
  private NodeList[] layers;

  void configure(LayoutOptions options) {
    this.options = options;
  }

  void setStrict(boolean strict) {
    this.strict = strict;
  }

  /**
   * Positions each node by its rank within its layer in graph order and numbers the port groups
   * 1..k (0 = none). All orders start at 0.
   */
  void prepare(LayoutGraph graph, NodeMap layerMap, int layerCount) {
    this.graph = graph;
    this.layerMap = layerMap;
    layers = new NodeList[layerCount];
    for (int i = 0; i < layerCount; i++) {
      layers[i] = new NodeList();
    }
    nodePosition = new int[graph.nodeCount()];
    for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      NodeList layer = layers[layerMap.getInt(nodes.node())];
      nodePosition[nodes.node().index()] = layer.size();
      layer.add(nodes.node());
    }
    sourceGroup = groupIds(graph.getDataProvider(PortKeys.SOURCE_GROUP_KEY));
    targetGroup = groupIds(graph.getDataProvider(PortKeys.TARGET_GROUP_KEY));
    sourceOrder = new int[graph.edgeCount()];
    targetOrder = new int[graph.edgeCount()];
  }

  private int[] groupIds(DataProvider groups) {
    int[] ids = new int[graph.edgeCount()];
    Map<Object, Integer> dense = new HashMap<>();
    for (EdgeCursor edges = graph.edges(); groups != null && edges.ok(); edges.next()) {
      Object group = groups.get(edges.edge());
      if (group != null) {
        Integer id = dense.get(group);
        if (id == null) {
          id = dense.size() + 1;
          dense.put(group, id);
        }
        ids[edges.edge().index()] = id;
      }
    }
    return ids;
  }

  /**
   * Sorts each layer in turn by the first edge that enters each node from a lower layer, then
   * ranks all edges by their right spans.
   */
  void execute() {
    NodeMap firstIn = graph.createNodeMap();
    for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
      Terminal edge = edges.edge();
      if (layerMap.getInt(edge.source()) < layerMap.getInt(edge.target()) && firstIn.get(edge.target()) == null) {
        firstIn.set(edge.target(), edge);
      }
    }
    NodeOrderComparator order = new NodeOrderComparator();
    order.nodeMap = firstIn;
    order.edgeComparator = new EdgeOrder(this);
    order.nodeIndices = nodePosition.clone();
    for (NodeList layer : layers) {
      layer.sort(order);
      for (int i = 0; i < layer.size(); i++) {
        nodePosition[layer.get(i).index()] = i;
      }
    }
    spans = new Spans(graph.edgeCount());
    edgeOrder = new Terminal[graph.edgeCount()];
    for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
      Terminal edge = edges.edge();
      int a = nodePosition[edge.source().index()];
      int b = nodePosition[edge.target().index()];
      spans.right[edge.index()] = new Span(a, Math.max(a, b));
      spans.left[edge.index()] = new Span(Math.min(a, b), a);
      edgeOrder[edge.index()] = edge;
    }
    Arrays.sort(edgeOrder, new TreeEdgeOrder(this, true, true));
  }

  /** The positions an edge covers to the left and to the right of its source. */
  static final class Spans {
    final Span[] left;
    final Span[] right;

    Spans(int edgeCount) {
      left = new Span[edgeCount];
      right = new Span[edgeCount];
    }

    Span leftSpan(Terminal edge) {
      return left[edge.index()];
    }

    Span rightSpan(Terminal edge) {
      return right[edge.index()];
    }
  }

  static final class Span {
    final int min;
    final int max;

    Span(int min, int max) {
      this.min = min;
      this.max = max;
    }
  }
}
