package app.routing;

import java.util.Comparator;

class NodeComparator implements Comparator {
   private final GraphOwner owner;

   NodeComparator(GraphOwner owner) {
      this.owner = owner;
   }

   /**
    * Both arguments must be LayoutContext instances or the casts throw; ordering follows getOrder
    * alone.
    */
   public int compare(Object first, Object second) {
      LayoutContext firstContext = (LayoutContext) first;
      LayoutContext secondContext = (LayoutContext) second;
      return b.util.Comparisons.compare(firstContext.getOrder(), secondContext.getOrder());
   }
}
