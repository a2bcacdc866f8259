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
   private final NodeLayerBuilder builder;

   NodeIterationCollector(NodeLayerBuilder builder, Node node) {
      this.builder = builder;
      this.node = node;
      this.iterator = builder.graph.nodeCursor(node);
   }

   /**
    * Returns true only when the cursor is exhausted and the last pair finder was removed again.
    * The walk stops once pending is non-empty, leaving the cursor partly consumed.
    */
   public boolean hasMoreItems() {
      boolean abort = LayoutContext.abortFlag;
      boolean finderLeft = false;

      while (true) {
         if (this.iterator.hasNext()) {
            boolean pendingEmpty = this.builder.pending.isEmpty();
            if (abort) {
               return !pendingEmpty && !finderLeft;
            }

            if (pendingEmpty) {
               Node op = this.iterator.next();
               PairFinder finder = new PairFinder(this.builder, this.node, op);
               this.builder.candidates.add(finder);
               finderLeft = true;
               SingleFinder opFinder = new SingleFinder(this.builder, op);
               int idx = this.builder.candidates.size();
               this.builder.candidates.add(opFinder);
               if (opFinder.check()) {
                  this.builder.candidates.remove(idx);
                  if (this.builder.pending.isEmpty() && finder.check()) {
                     // Removing the last entry drops the pair finder only while the checks have
                     // appended no candidates of their own.
                     this.builder.candidates.remove(this.builder.candidates.size() - 1);
                     finderLeft = false;
                  }
               }

               this.iterator.advance();
               if (!abort) {
                  continue;
               }
            }
         }

         return !this.iterator.hasNext() && !finderLeft;
      }
   }
}
