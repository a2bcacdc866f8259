package app.routing;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * A start point followed by curve segments.
 */
final class CurvePath {
    private final double x;
    private final double y;
    private final List segments = new ArrayList();

    CurvePath(double x, double y) {
        this.x = x;
        this.y = y;
    }

    void cubicTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        CubicCurveSegment segment = new CubicCurveSegment();
        segment.x1 = x1;
        segment.y1 = y1;
        segment.x2 = x2;
        segment.y2 = y2;
        segment.x3 = x3;
        segment.y3 = y3;
        segments.add(segment);
    }

    void quadTo(double x1, double y1, double x2, double y2) {
        QuadCurveSegment segment = new QuadCurveSegment();
        segment.x1 = x1;
        segment.y1 = y1;
        segment.x2 = x2;
        segment.y2 = y2;
        segments.add(segment);
    }

    GeneralPath toPath() {
        GeneralPath path = new GeneralPath();
        path.moveTo((float) x, (float) y);
        for (Object segment : segments) {
            ((CurveSegment) segment).appendTo(path);
        }
        return path;
    }
}
