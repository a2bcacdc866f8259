package hierarchic.layout;

import graphs.util.Comparisons;

import java.util.Comparator;

/**
 * Orders edges by source node position, then source group, then source order, then the same three
 * keys on the target side. Equal on all keys gives 0.
 */
class EdgeOrder implements Comparator {
  private final LayoutHelper owner;

  EdgeOrder(LayoutHelper helper) {
    owner = helper;
  }

  public int compare(Object o, Object o1) {
    graphs.base.Terminal edge = (graphs.base.Terminal)o;
    graphs.base.Terminal edge1 = (graphs.base.Terminal)o1;
    int i = owner.nodePosition[edge.source().index()];
    int j = owner.nodePosition[edge1.source().index()];
    int k = Comparisons.compare(i, j);
    if(k != 0)
      return k;
    int l = edge.index();
    int i1 = edge1.index();
    int j1 = Comparisons.compare(owner.sourceGroup[l], owner.sourceGroup[i1]);
    if(j1 != 0)
      return j1;
    int k1 = owner.sourceOrder[l];
    int l1 = owner.sourceOrder[i1];
    // A positive order sorts before a zero or negative one, and two non-positive orders fall
    // through to the next key.
    if(k1 > 0)
      if(l1 > 0)
        return Comparisons.compare(k1, l1);
      else
        return -1;
    if(l1 > 0)
      return 1;
    int i2 = edge.target().index();
    int j2 = owner.nodePosition[i2];
    int k2 = edge1.target().index();
    int l2 = owner.nodePosition[k2];
    int i3 = Comparisons.compare(j2, l2);
    if(i3 != 0)
      return i3;
    int j3 = Comparisons.compare(owner.targetGroup[l], owner.targetGroup[i1]);
    if(j3 != 0)
      return j3;
    int k3 = owner.targetOrder[l];
    int l3 = owner.targetOrder[i1];
    if(k3 > 0)
      if(l3 > 0)
        return Comparisons.compare(k3, l3);
      else
        return -1;
    if(l3 > 0)
      return 1;
    return 0;
  }
}
