package hierarchic.layout;

import graphs.base.EdgeCursor;
import graphs.base.Node;
import graphs.base.NodeChain;
import graphs.base.NodeCursor;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;

/**
 * Assigns longest-path layers and subtree sizes and collects the layers in a LayerContext.
 */
class SubtreeLayerer implements LayerAssigner {
  /** The context of the last moveToLayers. */
  LayerContext context;

  /**
   * Moves the target at least one layer below the source and returns it.
   */
  public Node assignTerminal(LayoutGraph graph, Terminal terminal, NodeMap layerMap, NodeMap subTreeSizeMap) {
    Node target = terminal.target();
    layerMap.setInt(target, Math.max(layerMap.getInt(target), layerMap.getInt(terminal.source()) + 1));
    return target;
  }

  public void assignAll(LayoutGraph graph, NodeMap layerMap, NodeMap subTreeSizeMap) {
    for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      layerMap.setInt(nodes.node(), 0);
    }
    for (int i = 1; i < graph.nodeCount(); i++) {
      for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
        assignTerminal(graph, edges.edge(), layerMap, subTreeSizeMap);
      }
    }
    moveToLayers(graph, layerMap, subTreeSizeMap);
  }

  /**
   * The subtree size of a node is 1 plus the sizes of the targets of its edges into deeper layers.
   * Each layer of the context lists its nodes by ascending subtree size.
   */
  public void moveToLayers(LayoutGraph graph, NodeMap layerMap, NodeMap subTreeSizeMap) {
    NodeList nodes = new NodeList();
    for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
      nodes.add(cursor.node());
    }
    nodes.sort(new ReverseLayerOrder(this, layerMap));
    int maxLayer = -1;
    for (Node node : nodes) {
      int layer = layerMap.getInt(node);
      int size = 1;
      for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
        Terminal edge = edges.edge();
        if (edge.source() == node && layerMap.getInt(edge.target()) > layer) {
          size += subTreeSizeMap.getInt(edge.target());
        }
      }
      subTreeSizeMap.setInt(node, size);
      maxLayer = Math.max(maxLayer, layer);
    }
    context = new LayerContext(null, null, graph, layerMap, maxLayer + 1, null, null, null, null);
    context.subTreeSizeMap = subTreeSizeMap;
    context.layerArray = new NodeChain[maxLayer + 1];
    for (int i = 0; i <= maxLayer; i++) {
      context.layerArray[i] = new NodeChain();
    }
    nodes.sort(new LayerSizeOrder(this, layerMap, subTreeSizeMap));
    for (Node node : nodes) {
      context.layerArray[layerMap.getInt(node)].append(node);
    }
  }
}
