package app.routing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.geom.PathIterator;
import org.junit.Test;

public class CurvePathTest {
    @Test
    public void pathHoldsTheSegmentsInOrderAndCountsTheirPoints() {
        CurvePath curve = new CurvePath(0, 0);
        curve.quadTo(1, 2, 3, 4);
        curve.cubicTo(5, 6, 7, 8, 9, 10);
        PathIterator path = curve.toPath().getPathIterator(null);
        float[] coords = new float[6];
        assertEquals(PathIterator.SEG_MOVETO, path.currentSegment(coords));
        path.next();
        assertEquals(PathIterator.SEG_QUADTO, path.currentSegment(coords));
        assertArrayEquals(new float[] {1, 2, 3, 4, 0, 0}, coords, 0);
        path.next();
        assertEquals(PathIterator.SEG_CUBICTO, path.currentSegment(coords));
        assertArrayEquals(new float[] {5, 6, 7, 8, 9, 10}, coords, 0);
        CurveSegment[] segments = {new CubicCurveSegment(), new QuadCurveSegment()};
        for (CurveSegment segment : segments) {
            assertEquals(segment.getCoordinates(new double[6]), segment.pointCount());
        }
    }
}
