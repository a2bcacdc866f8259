package app.layout;

import app.geometry.Point;

/**
 * The end points of an edge; null while unset.
 */
public class EdgeLayout {
    private Point sourcePoint;
    private Point targetPoint;

    public Point getSourcePoint() {
        return sourcePoint;
    }

    public void setSourcePoint(Point point) {
        this.sourcePoint = point;
    }

    public Point getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(Point point) {
        this.targetPoint = point;
    }
}
