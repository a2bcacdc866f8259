/*
 * Holds the state for one layering pass, and the constructor does all of the setup. It stores the
 * graph, the layer map and count, the label, the width maps and the node arrays. It also builds a
 * LayoutHelper from the options, prepares it on this graph and layer map, makes it non-strict and
 * runs it, so the helper's results are ready once the object is created.
 */
package hierarchic.layout;

import java.util.Map;

final class LayerContext {
  LayoutHelper layoutHelper;
  graphs.base.NodeMap subTreeSizeMap;
  Object label;
  Map nodeWidths;
  Map edgeWidths;
  graphs.base.Node[] inEdges, outEdges;
  graphs.layout.LayoutGraph graph;
  int layerCount;
  graphs.base.DataProvider layerMap;
  graphs.base.NodeChain[] layerArray;

  public LayerContext(LayoutOptions options, Object label, graphs.layout.LayoutGraph graph,
                      graphs.base.NodeMap layerMap, int layerCount, graphs.base.Node[] inEdges,
                          graphs.base.Node[] outEdges, Map nodeWidths, Map edgeWidths) {
    layoutHelper = new LayoutHelper();
    layoutHelper.configure(options);
    this.graph = graph;
    this.layerMap = layerMap;
    this.layerCount = layerCount;
    this.label = label;
    this.edgeWidths = edgeWidths;
    this.nodeWidths = nodeWidths;
    this.inEdges = inEdges;
    this.outEdges = outEdges;
    // The map is created empty on the graph, and the constructor never writes to it.
    subTreeSizeMap = graph.createNodeMap();
    layoutHelper.prepare(graph, layerMap, layerCount);
    layoutHelper.setStrict(false);
    layoutHelper.execute();
  }
}
