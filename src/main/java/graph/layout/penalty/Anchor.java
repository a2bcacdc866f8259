package graph.layout.penalty;

/**
 * The interval [min, max] on the line at position; horizontal means min and max are x values.
 */
public class Anchor {
    private final double min;
    private final double max;
    private final double position;
    private final boolean horizontal;

    public Anchor(final double min, final double max, final double position, final boolean horizontal) {
        this.min = min;
        this.max = max;
        this.position = position;
        this.horizontal = horizontal;
    }

    public double getMin() {
        return this.min;
    }

    public double getMax() {
        return this.max;
    }

    public double getPosition() {
        return this.position;
    }

    public double getCoordinate() {
        return getPosition();
    }

    public boolean isHorizontal() {
        return this.horizontal;
    }

    public boolean isVertical() {
        return !this.horizontal;
    }

    public double getLength() {
        return this.max - this.min;
    }

    public Range getRange() {
        return new Range(this.min, this.max);
    }

    public boolean coincides(final Anchor o) {
        return this.min == o.min && this.max == o.max && this.position == o.position && this.horizontal == o.horizontal;
    }

    /**
     * The point {x, y} on this anchor's line at the given coordinate along it.
     */
    double[] pointAt(final double along) {
        return this.horizontal ? new double[] {along, this.position} : new double[] {this.position, along};
    }
}
