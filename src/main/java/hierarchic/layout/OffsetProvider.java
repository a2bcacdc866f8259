package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.Node;
import graphs.util.DataProviderAdapter;

/**
 * Adds the label offset of a node to the value of the provider it replaces (0 when there was
 * none). back selects the offset above the node, otherwise the one below it.
 */
class OffsetProvider extends DataProviderAdapter {
  private final MinDistanceLayerer owner;
  private final DataProvider inner;
  private final boolean back;

  OffsetProvider(MinDistanceLayerer layerer, DataProvider inner, boolean back) {
    owner = layerer;
    this.inner = inner;
    this.back = back;
  }

  public double getDouble(Object o) {
    return (inner == null ? 0 : inner.getDouble(o)) + owner.computeOffset((Node) o, back);
  }
}
