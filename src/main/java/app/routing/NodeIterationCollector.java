package app.routing;

import b.graph.Node;
import b.graph.NodeCursorSource;

/**
 * Queues a pair finder and a single finder for each node from the cursor of node, and takes back
 * out any finder whose check passes.
 */
final class NodeIterationCollector implements Filter {
   private final Node node;
   private final NodeCursorSource iterator;
   private final NodeLayerBuilder this$0;

   NodeIterationCollector(NodeLayerBuilder this$0, Node node) {
      this.this$0 = this$0;
      this.node = node;
      this.iterator = this$0.graph.nodeCursor(node);
   }

   /**
    * Returns true only when the cursor is exhausted and the last pair finder was removed again.
    * The walk stops once pending is non-empty, leaving the cursor partly consumed.
    */
   public boolean hasMoreItems() {
      boolean abort = LayoutContext.abortFlag;
      boolean noFinder = false;

      while (true) {
         if (this.iterator.hasNext()) {
            boolean pendingEmpty = this.this$0.pending.isEmpty();
            if (abort) {
               return !pendingEmpty && !noFinder;
            }

            if (pendingEmpty) {
               Node op = this.iterator.next();
               PairFinder finder = new PairFinder(this.this$0, this.node, op);
               this.this$0.candidates.add(finder);
               noFinder = true;
               SingleFinder opFinder = new SingleFinder(this.this$0, op);
               int idx = this.this$0.candidates.size();
               this.this$0.candidates.add(opFinder);
               if (opFinder.check()) {
                  this.this$0.candidates.remove(idx);
                  if (this.this$0.pending.isEmpty() && finder.check()) {
                     // Removing the last entry drops the pair finder only while the checks have
                     // appended no candidates of their own.
                     this.this$0.candidates.remove(this.this$0.candidates.size() - 1);
                     noFinder = false;
                  }
               }

               this.iterator.advance();
               if (!abort) {
                  continue;
               }
            }
         }

         return !this.iterator.hasNext() && !noFinder;
      }
   }
}
