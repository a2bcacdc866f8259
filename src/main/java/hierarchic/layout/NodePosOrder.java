/*
 * Orders edges only by the position of their source node, read from nodePos by node index. Edges
 * whose sources have the same position compare as equal, so a stable sort keeps their input order.
 */
package hierarchic.layout;

import graphs.base.Terminal;
import graphs.util.Comparisons;

import java.util.Comparator;

class NodePosOrder implements Comparator {
  private final int[] nodePos;
  private final LayerSorter owner;

  NodePosOrder(LayerSorter sorter, int[] nodePos) {
    owner = sorter;
    this.nodePos = nodePos;
  }

  public int compare(Object o1, Object o2) {
    Terminal terminal1 = (Terminal) o1;
    Terminal terminal2 = (Terminal) o2;

    int sourcePos1 = nodePos[(terminal1.source()).index()];
    int sourcePos2 = nodePos[(terminal2.source()).index()];


    return Comparisons.compare(sourcePos1, sourcePos2);
  }

}
