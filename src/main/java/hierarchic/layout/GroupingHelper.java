package hierarchic.layout;

import graphs.base.NodeList;
import graphs.layout.LayoutGraph;

/**
 * Shifts each group of nodes as a block so that its first node's x becomes the group's average
 * depth.
 */
class GroupingHelper {
  /** Depth of each node, by node index. */
  double[] depths;
  LayoutGraph positions;

  void place(NodeList[] groups) {
    for (NodeList group : groups) {
      NodeGroup nodeGroup = new NodeGroup(this, group.get(0));
      for (int i = 1; i < group.size(); i++) {
        nodeGroup.nodes.append(group.get(i));
      }
      nodeGroup.setDepth(nodeGroup.averageDepth() - positions.positionOf(group.get(0)).getX());
    }
  }
}
