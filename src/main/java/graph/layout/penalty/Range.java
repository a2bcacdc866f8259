package graph.layout.penalty;

/**
 * A closed interval.
 */
class Range {
    private final double min;
    private final double max;

    Range(final double min, final double max) {
        this.min = min;
        this.max = max;
    }

    double getMin() {
        return this.min;
    }

    double getMax() {
        return this.max;
    }

    double getCenter() {
        return (this.min + this.max) / 2;
    }

    boolean overlaps(final Range o) {
        return this.min <= o.max && o.min <= this.max;
    }
}
