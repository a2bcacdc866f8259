package app.routing;

import java.awt.geom.Rectangle2D;

/**
 * Shared shapes: one reusable rectangle for painting handles.
 */
final class Shapes {
    private static final Shapes instance = new Shapes();
    final Rectangle2D.Double scratchRect = new Rectangle2D.Double();

    static Shapes instance() {
        return instance;
    }

    /** The 10x10 square centred on (x, y), the area of a handle. */
    static Rectangle2D square(double x, double y) {
        return new Rectangle2D.Double(x - 5, y - 5, 10, 10);
    }
}
