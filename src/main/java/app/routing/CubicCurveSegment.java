package app.routing;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * Points follow GeneralPath.curveTo order: two control points, then the end point at (x3, y3).
 */
final class CubicCurveSegment extends CurveSegment {
   double x1;
   double y1;
   double x2;
   double y2;
   double x3;
   double y3;

   public int pointCount() {
      return 3;
   }

   /**
    * Writes six values, so coords must hold at least six; the return value counts points, not
    * values.
    */
   public int getCoordinates(double[] coords) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      coords[4] = this.x3;
      coords[5] = this.y3;
      return 3;
   }

   public void appendTo(GeneralPath path) {
      path.curveTo((float) this.x1, (float) this.y1, (float) this.x2, (float) this.y2, (float) this.x3, (float) this.y3);
   }

   public int getFloatCoordinates(float[] coords) {
      coords[0] = (float) this.x1;
      coords[1] = (float) this.y1;
      coords[2] = (float) this.x2;
      coords[3] = (float) this.y2;
      coords[4] = (float) this.x3;
      coords[5] = (float) this.y3;
      return 3;
   }

   int getTransformedFloatCoordinates(float[] coords, AffineTransform transform) {
      coords[0] = (float) this.x1;
      coords[1] = (float) this.y1;
      coords[2] = (float) this.x2;
      coords[3] = (float) this.y2;
      coords[4] = (float) this.x3;
      coords[5] = (float) this.y3;
      // All three points are transformed in place within the same array.
      transform.transform(coords, 0, coords, 0, 3);
      return 3;
   }

   int getTransformedCoordinates(double[] coords, AffineTransform transform) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      coords[4] = this.x3;
      coords[5] = this.y3;
      transform.transform(coords, 0, coords, 0, 3);
      return 3;
   }
}
