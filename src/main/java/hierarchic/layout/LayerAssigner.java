/*
 * Declares three ways of putting nodes into layers: for a single terminal, which returns a node,
 * for all nodes, and by moving nodes into layers, each using a layer map and a subtree size map.
 */
package hierarchic.layout;

import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;

/**
 * Assigns the nodes of a graph to layers.
 */
interface LayerAssigner {

  Node assignTerminal(LayoutGraph graph, Terminal terminal,
                                  NodeMap layerMap, NodeMap subTreeSizeMap);

  void assignAll(LayoutGraph graph, NodeMap layerMap, NodeMap subTreeSizeMap);

  void moveToLayers(LayoutGraph graph, NodeMap layerMap, NodeMap subTreeSizeMap);
}
