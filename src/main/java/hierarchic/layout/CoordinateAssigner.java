package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;

/**
 * Assigns coordinates to the nodes of a layered graph.
 */
public interface CoordinateAssigner {
  /** Key of the node provider that gives the extra space above each node. */
  Object TOP_OFFSET_KEY = "hierarchic.layout.CoordinateAssigner.TOP_OFFSET_KEY";
  /** Key of the node provider that gives the extra space below each node. */
  Object BOTTOM_OFFSET_KEY = "hierarchic.layout.CoordinateAssigner.BOTTOM_OFFSET_KEY";

  void assignCoordinates(LayoutGraph graph, NodeList[] layers, DataProvider offsetMap);

  void setLayerMap(NodeMap layerMap);

  void setMinimumDistance(double distance);

  void setMinimumNodeDistance(double distance);

  void setMinimumEdgeDistance(double distance);

  void setMinimumLayerDistance(double distance);
}
