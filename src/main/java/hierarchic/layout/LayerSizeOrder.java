/*
 * Orders nodes by ascending layer from layerMap, and breaks ties by ascending subtree size. For
 * example, two nodes in layer 2 with sizes 5 and 3 put the size-3 node first.
 */
package hierarchic.layout;

import graphs.util.Comparisons;

import java.util.Comparator;

class LayerSizeOrder implements Comparator {
  private final graphs.base.NodeMap subTreeSizeMap;
  private final graphs.base.NodeMap layerMap;
  private final SubtreeLayerer owner;

  LayerSizeOrder(SubtreeLayerer layerer, graphs.base.NodeMap layerMap, graphs.base.NodeMap subTreeSizeMap) {
    owner = layerer;
    this.layerMap = layerMap;
    this.subTreeSizeMap = subTreeSizeMap;
  }

  public int compare(Object o1, Object o2) {
    int result = Comparisons.compare(layerMap.getInt(o1), layerMap.getInt(o2));
    if(result == 0)
      result = Comparisons.compare(subTreeSizeMap.getInt(o1), subTreeSizeMap.getInt(o2));
    return result;
  }
}
