/*
 * Orders nodes by descending layer by comparing the second node's layer with the first. For
 * example, layers 5 and 2 give -1, so the layer-5 node comes first.
 */
package hierarchic.layout;

import graphs.util.Comparisons;

import java.util.Comparator;

class ReverseLayerOrder implements Comparator {
  private final graphs.base.NodeMap layerMap;
  private final SubtreeLayerer owner;

  ReverseLayerOrder(SubtreeLayerer layerer, graphs.base.NodeMap layerMap) {
    owner = layerer;
    this.layerMap = layerMap;
  }

  public int compare(Object o1, Object o2) {
    return Comparisons.compare(layerMap.getInt(o2), layerMap.getInt(o1));
  }
}
