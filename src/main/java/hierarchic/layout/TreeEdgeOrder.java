package hierarchic.layout;

import graphs.base.Terminal;
import graphs.util.Comparisons;

import java.util.Comparator;

class TreeEdgeOrder implements Comparator {
  boolean fromRight;
  boolean useMax;

  private final LayoutHelper owner;

  TreeEdgeOrder(LayoutHelper helper, boolean fromRight, boolean useMax) {
    owner = helper;
    this.fromRight = fromRight;
    this.useMax = useMax;
  }

  /**
   * Sorts in descending order because edge2 is compared against edge1, so the larger bound comes
   * first. fromRight picks right or left spans, and useMax picks the max or min bound.
   */
  public int compare(Object o1, Object o2) {
    Terminal edge1 = (Terminal) o1;
    Terminal edge2 = (Terminal) o2;
    if(fromRight) {
      if(useMax)
        return Comparisons.compare(owner.spans.rightSpan(edge2).max, owner.spans.rightSpan(edge1).max);
      else
        return Comparisons.compare(owner.spans.rightSpan(edge2).min, owner.spans.rightSpan(edge1).min);
    }
    if(useMax)
      return Comparisons.compare(owner.spans.leftSpan(edge2).max, owner.spans.leftSpan(edge1).max);
    else
      return Comparisons.compare(owner.spans.leftSpan(edge2).min, owner.spans.leftSpan(edge1).min);
  }
}
