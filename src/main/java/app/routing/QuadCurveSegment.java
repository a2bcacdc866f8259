package app.routing;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * Points follow GeneralPath.quadTo order: (x1, y1) is the control point and (x2, y2) the end
 * point.
 */
final class QuadCurveSegment extends CurveSegment {
   double x1;
   double y1;
   double x2;
   double y2;

   public int pointCount() {
      return 2;
   }

   /**
    * Writes four values, so coords needs room for at least four; the return value counts points,
    * not values.
    */
   public int getCoordinates(double[] coords) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      return 2;
   }

   public int getFloatCoordinates(float[] coords) {
      coords[0] = (float) this.x1;
      coords[1] = (float) this.y1;
      coords[2] = (float) this.x2;
      coords[3] = (float) this.y2;
      return 2;
   }

   int getTransformedFloatCoordinates(float[] coords, AffineTransform transform) {
      coords[0] = (float) this.x1;
      coords[1] = (float) this.y1;
      coords[2] = (float) this.x2;
      coords[3] = (float) this.y2;
      // Both points are transformed in place, with source and destination sharing the array.
      transform.transform(coords, 0, coords, 0, 2);
      return 2;
   }

   public void appendTo(GeneralPath path) {
      path.quadTo((float) this.x1, (float) this.y1, (float) this.x2, (float) this.y2);
   }

   int getTransformedCoordinates(double[] coords, AffineTransform transform) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      transform.transform(coords, 0, coords, 0, 2);
      return 2;
   }
}
