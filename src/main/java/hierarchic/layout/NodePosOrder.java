package hierarchic.layout;

import graphs.base.Terminal;
import graphs.util.Comparisons;

import java.util.Comparator;

/**
 * Orders edges by the position of their source node, looked up in nodePos by node index. Target
 * nodes are ignored.
 */
class NodePosOrder implements Comparator {
  private final int[] nodePos;
  private final LayerSorter owner;

  NodePosOrder(LayerSorter sorter, int[] nodePos) {
    owner = sorter;
    this.nodePos = nodePos;
  }

  public int compare(Object o, Object o1) {
    Terminal terminal1 = (Terminal) o;
    Terminal terminal2 = (Terminal) o1;

    int i = nodePos[(terminal1.source()).index()];
    int j = nodePos[(terminal2.source()).index()];


    return Comparisons.compare(i, j);
  }

}
