package hierarchic.layout;

import graphs.base.Terminal;
import graphs.util.Comparisons;

import java.util.Comparator;

class TreeEdgeOrder implements Comparator {
  boolean fromRight;
  boolean useMax;

  private final LayoutHelper owner;

  TreeEdgeOrder(LayoutHelper helper, boolean flag, boolean flag1) {
    owner = helper;
    this.fromRight = flag;
    this.useMax = flag1;
  }

  /**
   * Sorts in descending order because edge1 is compared against edge, so the larger bound comes
   * first. fromRight picks right or left spans, and useMax picks the max or min bound.
   */
  public int compare(Object o, Object o1) {
    Terminal edge = (Terminal) o;
    Terminal edge1 = (Terminal) o1;
    if(fromRight) {
      if(useMax)
        return Comparisons.compare(owner.spans.rightSpan(edge1).max, owner.spans.rightSpan(edge).max);
      else
        return Comparisons.compare(owner.spans.rightSpan(edge1).min, owner.spans.rightSpan(edge).min);
    }
    if(useMax)
      return Comparisons.compare(owner.spans.leftSpan(edge1).max, owner.spans.leftSpan(edge).max);
    else
      return Comparisons.compare(owner.spans.leftSpan(edge1).min, owner.spans.leftSpan(edge).min);
  }
}
