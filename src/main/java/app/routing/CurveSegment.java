package app.routing;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * One curve piece of a CurvePath; its start is the end of the piece before it.
 */
abstract class CurveSegment {
    public abstract int pointCount();

    /** Writes the points' coordinates and returns the number of points. */
    public abstract int getCoordinates(double[] coords);

    public abstract int getFloatCoordinates(float[] coords);

    public abstract void appendTo(GeneralPath path);

    abstract int getTransformedCoordinates(double[] coords, AffineTransform transform);

    abstract int getTransformedFloatCoordinates(float[] coords, AffineTransform transform);
}
