/*
 * A mutable record for one node: the index is fixed, and layer, rank, fixed, side, order and
 * weight are set by other code.
 */
package hierarchic.layout;

final class LayerNodeInfo {
  final int index;
  int layer;

  int rank;
  boolean fixed;

  byte side;
  int order;
  double weight;

  LayerNodeInfo(int i) {
    index = i;
  }
}
