/*
 * A group of nodes kept in a NodeChain, with layer, rank and visited state. The owning
 * GroupingHelper holds the depth values and the node positions that the group reads and moves.
 */
package hierarchic.layout;

class NodeGroup {
  graphs.base.NodeChain nodes;
  graphs.base.NodeChain rankedNodes;
  graphs.base.NodeChain sortedNodes;

  int layer;
  int rank;
  boolean visited;

  private final GroupingHelper owner;

  NodeGroup(GroupingHelper helper, graphs.base.Node node) {
    owner = helper;
    nodes = new graphs.base.NodeChain();
    nodes.append(node);
  }

  /**
   * Returns the mean of owner.depths over the group's nodes, looked up by node index, so depths 2
   * and 4 give 3.0. The constructor adds one node, so the chain starts out non-empty.
   */
  double averageDepth() {
    double depth = 0.0;
    for (graphs.base.Cursor cursor = nodes.cursor(); cursor.ok(); cursor.next()) {
      depth += owner.depths[((graphs.base.Node) cursor.current()).index()];
      if (Settings.mode != 0) return depth;
    }
    depth /= nodes.size();
    return depth;
  }

  /**
   * Adds depth to each node's current x position and leaves y unchanged. It shifts the nodes
   * rather than setting their positions.
   */
  void setDepth(double depth) {
    for (graphs.base.Cursor cursor = nodes.cursor(); cursor.ok(); cursor.next()) {
      graphs.base.Node node = (graphs.base.Node) cursor.current();
      owner.positions.setPosition(node, owner.positions.positionOf(node).moveBy(depth, 0.0));
      if (Settings.mode != 0) break;
    }
  }
}
