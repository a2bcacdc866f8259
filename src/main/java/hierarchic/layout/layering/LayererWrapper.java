package hierarchic.layout.layering;

import graphs.base.EdgeList;
import graphs.base.NodeCursor;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import hierarchic.layout.Layerer;

/**
 * Runs a Layerer as a layering strategy: the nodes go into layers in graph order, and the edges
 * the layerer reversed are reversed back.
 */
public class LayererWrapper implements LayeringStrategy {
  private final Layerer layerer;

  public LayererWrapper(Layerer layerer) {
    this.layerer = layerer;
  }

  public void computeLayering(LayoutGraph graph, Layers layers, LayoutDataProvider dataProvider) {
    NodeMap layerMap = graph.createNodeMap();
    EdgeList reversed = new EdgeList();
    int layerCount = layerer.assignLayers(graph, layerMap, reversed);
    for (int i = 0; i < layerCount; i++) {
      layers.addLayer();
    }
    for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      layers.getLayer(layerMap.getInt(nodes.node())).add(nodes.node());
    }
    for (Terminal edge : reversed) {
      graph.reverseEdge(edge);
    }
  }
}
