package app.routing;

import b.graph.Element;

class RepaintOnChange implements Visitor {
   private final Repainter repainter;

   RepaintOnChange(Repainter repainter) {
      this.repainter = repainter;
   }

   /**
    * Every element gets the repainter attached. Route edges also take it as their listener, so the
    * repainter must implement RouteEdgeListener.
    */
   public void visit(Element element) {
      element.attach(this.repainter);
      if (element instanceof RouteEdge) {
         ((RouteEdge) element).setListener(this.repainter);
      }

   }
}
