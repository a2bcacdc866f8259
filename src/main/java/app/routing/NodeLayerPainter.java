package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import b.geom.Point;
import b.graph.Cursor;
import b.graph.Node;
import b.graph.NodeChain;
import b.graph.Terminal;

class NodeLayerPainter implements Paintable {
   NodeChain chain;
   Rectangle2D bounds;
   Terminal selectionFilter;
   Node highlight;
   private final NodeLayer layer;

   NodeLayerPainter(NodeLayer layer, NodeChain chain, Rectangle2D bounds, Node highlight, Terminal selectionFilter) {
      this.layer = layer;
      this.chain = chain;
      this.bounds = bounds;
      this.highlight = highlight;
      this.selectionFilter = selectionFilter;
   }

   /**
    * The abort flag is read once before the loop. When it is set, only the first node is painted
    * and the pending node is skipped.
    */
   public void paint(Graphics2D g) {
      boolean abort = LayoutContext.abortFlag;
      Cursor cursor = this.chain.nodes();

      while (cursor.hasNext()) {
         Point point = (Point) cursor.next();
         this.layer.paintNode(g, point, this.highlight, this.selectionFilter);
         cursor.advance();
         if (abort) {
            return;
         }

         if (abort) {
            break;
         }
      }

      // The pending node is painted after the loop so that it ends up on top of the others.
      if (NodeLayer.hasHighlight(this.layer) && this.layer.pendingNode != null) {
         this.layer.paintNode(g, this.layer.pendingNode);
      }

   }

   /**
    * The bounds include the highlight area only under the same condition paint uses to draw the
    * pending node.
    */
   public Rectangle getBounds() {
      if (NodeLayer.hasHighlight(this.layer) && this.layer.pendingNode != null) {
         return this.bounds.getBounds().createUnion(NodeLayer.highlightBounds(this.layer)).getBounds();
      } else {
         return this.bounds.getBounds();
      }
   }
}
