package app.routing;

import b.graph.Element;

class RepaintOnChange implements Visitor {
   private final Repainter this$0;

   RepaintOnChange(Repainter this$0) {
      this.this$0 = this$0;
   }

   /**
    * Every element gets the repainter attached. Route edges also take it as their listener, so the
    * repainter must implement RouteEdgeListener.
    */
   public void visit(Element element) {
      element.attach(this.this$0);
      if (element instanceof RouteEdge) {
         ((RouteEdge) element).setListener((RouteEdgeListener) this.this$0);
      }

   }
}
