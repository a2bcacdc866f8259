package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.EdgeList;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.geom.Point;
import graphs.layout.LayoutGraph;
import graphs.layout.Layouter;

/**
 * Places the nodes on a grid: node j of layer i goes to (j, i). Single port candidates become
 * temporary port constraints while the layers are computed.
 */
class LayeredLayouter implements Layouter {
  /** The graph doLayout is working on, null otherwise. */
  LayoutGraph graph;

  static LayoutGraph graphOf(LayeredLayouter layouter) {
    return layouter.graph;
  }

  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    this.graph = graph;
    try {
      PortConstraintLayerer stage = new PortConstraintLayerer();
      stage.setCoreLayouter(new LayererAdapter(this));
      stage.doLayout(graph);
    } finally {
      this.graph = null;
    }
  }

  boolean canLayoutCore(LayoutGraph graph) {
    return true;
  }

  void doLayoutCore(LayoutGraph graph) {
    EdgeList reversed = new EdgeList();
    NodeList[] layers = new GridLayerer(this, new ConstrainedLayerer() {
      public void assign(Object context, LayoutGraph g, NodeMap layerMap, int layerCount, Object layerConstraints,
                         Object sequenceConstraints, DataProvider nodeIds, DataProvider edgeIds, DataProvider sourcePorts,
                         DataProvider targetPorts, DataProvider sourceGroups, DataProvider targetGroups) {
        new BfsLayerer().assignLayers(g, layerMap, reversed);
      }
    }).createLayers(graph, graph.createNodeMap(), graph.nodeCount());
    for (int i = 0; i < layers.length; i++) {
      for (int j = 0; j < layers[i].size(); j++) {
        graph.setPosition(layers[i].get(j), new Point(j, i));
      }
    }
    for (Terminal edge : reversed) {
      graph.reverseEdge(edge);
    }
  }
}
