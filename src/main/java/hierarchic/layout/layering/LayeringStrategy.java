package hierarchic.layout.layering;

import graphs.layout.LayoutGraph;

/**
 * Partitions the nodes of a graph into layers.
 */
public interface LayeringStrategy {
  void computeLayering(LayoutGraph graph, Layers layers, LayoutDataProvider dataProvider);
}
