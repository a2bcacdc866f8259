package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;

/**
 * Fills layerMap with a layer in 0..layerCount-1 for each node, given the constraints and the
 * providers of the graph being laid out.
 */
interface ConstrainedLayerer {
  void assign(Object context, LayoutGraph graph, NodeMap layerMap, int layerCount, Object layerConstraints,
              Object sequenceConstraints, DataProvider nodeIds, DataProvider edgeIds, DataProvider sourcePorts,
              DataProvider targetPorts, DataProvider sourceGroups, DataProvider targetGroups);
}
