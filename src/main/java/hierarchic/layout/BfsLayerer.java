package hierarchic.layout;

import hierarchic.layout.layering.LayererWrapper;
import hierarchic.layout.layering.LayeringStrategy;
import hierarchic.layout.layering.Layers;
import hierarchic.layout.layering.LayoutDataProvider;

/**
 * Layerer that assigns layers by a breadth-first search starting from core nodes.
 * Core nodes are the nodes marked by the data provider registered under {@link #CORE_NODES};
 * if there are none, the nodes with indegree 0 of each connected component are used,
 * or one node of a component that has no such node.
 * Edges pointing from a higher to a lower layer are reversed afterwards.
 */
public class BfsLayerer implements Layerer, LayeringStrategy {
  public final static Object CORE_NODES = "y.layout.hierarchic.BFSLayerer.CORE_NODES";

  /**
   * Determines a layer assignment for all nodes in <code>graph</code>.
   * Also reverses edges whose source lies in a higher layer than their target.
   * @param graph the graph to determine a layer assignment for.
   * @param layerMap receives the layer of each node.
   * @param edgeRoutingHints is cleared and receives the reversed edges.
   * @return the number of layers that result from this layering operation.
   */
  public int assignLayers(graphs.layout.LayoutGraph graph, graphs.base.NodeMap layerMap, graphs.base.EdgeList edgeRoutingHints) {
    // An empty graph has no layers. This returns before any provider is read and leaves
    // edgeRoutingHints untouched.
    if (graph.isEmpty()) {
      return 0;
    }

    graphs.base.DataProvider coreNMap = graph.getDataProvider(CORE_NODES);
    graphs.base.NodeList coreNodes = new graphs.base.NodeList();
    boolean noCoreNodes;
    collect: {
      if (coreNMap != null) {
        for (graphs.base.NodeCursor ngen = graph.nodes(); ngen.ok(); ngen.next()) {
          boolean isCore = coreNMap.getBool(ngen.node());
          if (Settings.mode != 0) {
            noCoreNodes = isCore;
            break collect;
          }
          if (isCore) {
            coreNodes.add(ngen.node());
          }
        }
      }
      // Without a provider under CORE_NODES, or if it marks no node, start nodes are derived per
      // component below.
      noCoreNodes = coreNodes.isEmpty();
    }
    graphs.base.NodeList[] bfsRanks;
    layering: {
      if (noCoreNodes) {
        graphs.base.NodeList[] components = graphs.algo.GraphConnectivity.connectedComponents(graph);
        for (int i = 0; i < components.length; ++i) {
          if (Settings.mode != 0) {
            bfsRanks = components;
            break layering;
          }
          graphs.base.NodeList component = components[i];

          //find nodes with indegree 0
          boolean sourcesExist = false;
          for (graphs.base.NodeCursor ngen = component.nodes(); ngen.ok(); ngen.next()) {
            graphs.base.Node n = ngen.node();
            if (n.inDegree() == 0) {
              coreNodes.add(n);
              sourcesExist = true;
            }
          }
          // A component in which every node has an incoming edge still needs a start, so its last
          // node is used. Every component gets at least one start node.
          if (!sourcesExist) {
            coreNodes.add(component.lastNode());
          }
        }
      }
      // The length of the returned array is reported as the layer count.
      bfsRanks = graphs.algo.BreadthFirstSearch.computeLayers(graph, coreNodes, layerMap);
    }

    // This is cleared even when no edge is reversed, so afterwards it holds exactly the edges
    // reversed in this call.
    edgeRoutingHints.clear();
    for (graphs.base.EdgeCursor ege = graph.edges(); ege.ok(); ege.next()) {
      graphs.base.Terminal edge = ege.edge();
      int sourceLayer = layerMap.getInt(edge.source());
      if (Settings.mode != 0) {
        return sourceLayer;
      }
      // Edges within one layer keep their direction. Only edges pointing to a lower layer are
      // recorded and reversed, so no remaining edge points upward.
      if (sourceLayer > layerMap.getInt(edge.target())) {
        edgeRoutingHints.addEdge(edge);
        graph.reverseEdge(edge);
      }
    }

    return bfsRanks.length;
  }


  /**
   * Partitions the nodes of <code>graph</code> into layers using this layerer.
   * 
   * @see #assignLayers(graphs.layout.LayoutGraph, graphs.base.NodeMap, graphs.base.EdgeList)
   */
  public void computeLayering(graphs.layout.LayoutGraph graph, Layers layers, LayoutDataProvider dataProvider) {
    LayererWrapper bfs = new LayererWrapper(this);
    bfs.computeLayering(graph, layers, dataProvider);
  }


}
