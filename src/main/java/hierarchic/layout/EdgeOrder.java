/*
 * Orders edges by a chain of keys read from the owning LayoutHelper, stopping at the first key
 * that differs: source node position, source group, source order, then target node position,
 * target group and target order. Node positions are looked up by node index and the group and
 * order arrays by edge index, so all of them must be filled for the current graph before sorting.
 * Two edges that tie on every key compare as 0.
 */
package hierarchic.layout;

import graphs.util.Comparisons;

import java.util.Comparator;

class EdgeOrder implements Comparator {
  private final LayoutHelper owner;

  EdgeOrder(LayoutHelper helper) {
    owner = helper;
  }

  public int compare(Object o1, Object o2) {
    graphs.base.Terminal edge1 = (graphs.base.Terminal)o1;
    graphs.base.Terminal edge2 = (graphs.base.Terminal)o2;
    int sourcePos1 = owner.nodePosition[edge1.source().index()];
    int sourcePos2 = owner.nodePosition[edge2.source().index()];
    int bySourcePos = Comparisons.compare(sourcePos1, sourcePos2);
    if(bySourcePos != 0)
      return bySourcePos;
    int index1 = edge1.index();
    int index2 = edge2.index();
    int bySourceGroup = Comparisons.compare(owner.sourceGroup[index1], owner.sourceGroup[index2]);
    if(bySourceGroup != 0)
      return bySourceGroup;
    int sourceOrder1 = owner.sourceOrder[index1];
    int sourceOrder2 = owner.sourceOrder[index2];
    // An order value counts only when it is positive: two positive values compare numerically, and
    // a positive one sorts before a non-positive one, so orders 3 and 0 give -1.
    if(sourceOrder1 > 0)
      if(sourceOrder2 > 0)
        return Comparisons.compare(sourceOrder1, sourceOrder2);
      else
        return -1;
    if(sourceOrder2 > 0)
      return 1;
    // The target keys are reached only when every source key ties, including when neither edge has
    // a positive source order.
    int targetPos1 = owner.nodePosition[edge1.target().index()];
    int targetPos2 = owner.nodePosition[edge2.target().index()];
    int byTargetPos = Comparisons.compare(targetPos1, targetPos2);
    if(byTargetPos != 0)
      return byTargetPos;
    int byTargetGroup = Comparisons.compare(owner.targetGroup[index1], owner.targetGroup[index2]);
    if(byTargetGroup != 0)
      return byTargetGroup;
    int targetOrder1 = owner.targetOrder[index1];
    int targetOrder2 = owner.targetOrder[index2];
    if(targetOrder1 > 0)
      if(targetOrder2 > 0)
        return Comparisons.compare(targetOrder1, targetOrder2);
      else
        return -1;
    if(targetOrder2 > 0)
      return 1;
    return 0;
  }
}
