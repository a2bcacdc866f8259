package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import b.geom.Point;
import b.graph.Terminal;

/**
 * Every move reports the old coordinates to the owner before refreshing it.
 */
public class GraphPoint {
   private RouteGraph owner;
   double x;
   double y;
   private boolean selected;

   public Terminal getNode() {
      return this.owner.getTerminal();
   }

   public RouteGraph getOwner() {
      return this.owner;
   }

   public void setPosition(double x, double y) {
      double oldX = this.x;
      double oldY = this.y;
      this.x = x;
      this.y = y;
      this.owner.updateNode(this, oldX, oldY);
      this.owner.refresh();
   }

   public void translate(double dx, double dy) {
      this.x += dx;
      this.y += dy;
      // The old position is rebuilt as new minus offset. With doubles this can differ slightly
      // from the exact previous value.
      this.owner.updateNode(this, this.x - dx, this.y - dy);
      this.owner.refresh();
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public boolean isSelected() {
      return this.selected;
   }

   Point toPoint() {
      return new Point(this.getX(), this.getY());
   }

   /**
    * Notifies only on an actual change, and only when the owner has a route edge.
    */
   public void setSelected(boolean selected) {
      if (selected != this.selected) {
         this.selected = selected;
         RouteEdge view = this.owner.getRouteEdge();
         if (view != null) {
            view.notifySelection(this);
         }
      }

   }

   /**
    * Uses a radius of 5 as a squared distance below 25. A point exactly 5 away, such as offset (3,
    * 4), is not near.
    */
   public boolean isNear(double x, double y) {
      return (this.x - x) * (this.x - x) + (y - this.y) * (y - this.y) < 25.0D;
   }

   /**
    * All four edges are inclusive. A negative width or height matches nothing.
    */
   public boolean intersects(double x, double y, double width, double height) {
      return this.x <= x + width && this.x >= x && this.y <= y + height && this.y >= y;
   }

   public void paint(Graphics2D g) {
      paintHandle(g, this.x, this.y, Color.black);
   }

   public static void paintHandle(Graphics2D g, double x, double y) {
      paintHandle(g, x, y, Color.black);
   }

   /**
    * Draws four 4x4 squares at (-5,-5), (1,1), (-5,1) and (1,-5) relative to (x, y), leaving a
    * 2-pixel gap through the point. The fields of the scratch rectangle from Shapes are
    * overwritten, and the colour and stroke are restored afterwards.
    */
   public static void paintHandle(Graphics2D g, double x, double y, Color color) {
      Color oldColor = g.getColor();
      Rectangle2D.Double r = Shapes.instance().scratchRect;
      r.height = 4.0D;
      r.width = 4.0D;
      Stroke oldStroke = g.getStroke();
      g.setStroke(Strokes.HANDLE);
      g.setColor(color);
      r.x = x - 5.0D;
      r.y = y - 5.0D;
      g.fill(r);
      r.x = x + 1.0D;
      r.y = y + 1.0D;
      g.fill(r);
      r.x = x - 5.0D;
      r.y = y + 1.0D;
      g.fill(r);
      r.x = x + 1.0D;
      r.y = y - 5.0D;
      g.fill(r);
      g.setColor(oldColor);
      g.setStroke(oldStroke);
   }

   protected GraphPoint(RouteGraph owner, double x, double y) {
      this.owner = owner;
      this.x = x;
      this.y = y;
   }

   public String toString() {
      return (new StringBuffer()).append("(").append(this.x).append(' ').append(this.y).append(')').toString();
   }
}
