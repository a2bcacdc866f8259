package hierarchic.layout;

import graphs.base.EdgeList;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;

/**
 * Assigns each node of a graph to a layer.
 */
public interface Layerer {
  /**
   * Fills layerMap with the layer of each node, puts the edges it reversed into reversedEdges and
   * returns the number of layers.
   */
  int assignLayers(LayoutGraph graph, NodeMap layerMap, EdgeList reversedEdges);
}
