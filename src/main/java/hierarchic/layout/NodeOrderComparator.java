package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.Node;
import graphs.base.Terminal;
import graphs.util.Comparisons;
import graphs.util.Ordered;

import java.util.Comparator;

/**
 * Orders nodes by an edge looked up for each node in nodeMap. Nodes without an edge come first and
 * are ordered among themselves by nodeIndices, by node index. Nodes that have edges are ordered by
 * edgeComparator. All three fields must be set before compare is used.
 */
final class NodeOrderComparator implements Comparator, Ordered {
  DataProvider nodeMap;
  Comparator edgeComparator;
  int[] nodeIndices;

  public int compare(Object o1, Object o2) {
    Node node1 = (Node) o1;
    Terminal edge1 = (Terminal) nodeMap.get(node1);
    Node node2 = (Node) o2;
    Terminal edge2 = (Terminal) nodeMap.get(node2);
    if(edge1 == null)
      if(edge2 == null)
        return Comparisons.compare(nodeIndices[node1.index()], nodeIndices[node2.index()]);
      else
        return -1;
    if(edge2 == null)
      return 1;
    else
      return edgeComparator.compare(edge1, edge2);
  }

}
