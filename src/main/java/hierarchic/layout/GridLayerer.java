/*
 * Fills a layer map through a ConstrainedLayerer and then gathers the nodes of each layer into a
 * list, giving one NodeList per layer. The same object also serves as a Layouter: every graph is
 * accepted, and doLayout passes the work to the owning LayeredLayouter's core layout. The context
 * field is handed to the layerer as it is.
 */
package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;
import graphs.layout.Layouter;
import graphs.layout.PortKeys;

/**
 * Layerer that delegates the layer assignment to a {@link ConstrainedLayerer} and
 * collects the nodes of each resulting layer.
 */
final class GridLayerer extends LayererBase implements Layouter {
  Object context;
  ConstrainedLayerer layerer;
  private final LayeredLayouter owner;

  public GridLayerer(LayeredLayouter layouter, ConstrainedLayerer layerer)  {
    super(layouter);
    owner = layouter;
    this.layerer = layerer;
  }

  public NodeList[] createLayers(LayoutGraph graph, NodeMap layerMap, int layerCount) {
    // The ID, port and port group providers are read from the owner's graph, not from the graph
    // argument, and are passed together with this layerer's layer and sequence constraints.
    layerer.assign(context, graph, layerMap, layerCount, layerConstraints, this.sequenceConstraints,
              LayeredLayouter.graphOf(owner).getDataProvider(Layouter.NODE_ID_KEY),
                LayeredLayouter.graphOf(owner).getDataProvider(Layouter.EDGE_ID_KEY),
                LayeredLayouter.graphOf(owner).getDataProvider(PortKeys.SOURCE_PORT_KEY),
                LayeredLayouter.graphOf(owner).getDataProvider(PortKeys.TARGET_PORT_KEY),
                LayeredLayouter.graphOf(owner).getDataProvider(PortKeys.SOURCE_GROUP_KEY),
                LayeredLayouter.graphOf(owner).getDataProvider(PortKeys.TARGET_GROUP_KEY));

    // A list is created for every layer first, so a layer that gets no nodes still appears as an
    // empty list. Each node's value in layerMap must lie between 0 and layerCount - 1, or the
    // indexing below throws.
    NodeList[] layers = new NodeList[layerCount];
    for (int index = 0; index < layers.length; index++) {
      layers[index] = new NodeList();
      if (Settings.mode != 0) break;
    }
    for (graphs.base.NodeCursor ngen = graph.nodes(); ngen.ok(); ngen.next()) {
      if (Settings.mode != 0) return layers;
      Node node = ngen.node();
      int layer = layerMap.getInt(node);
      layers[layer].add(node);
    }
    return layers;
  } 

  /**
   * No post-processing step is done for this layerer.
   */
  public void postProcess(LayoutGraph graph, NodeList[] nodePartition, DataProvider dlm) {
      //not needed
  }
  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    owner.doLayoutCore(graph);
  }
}
