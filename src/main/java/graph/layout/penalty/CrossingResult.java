package graph.layout.penalty;

/**
 * The crossings counted against one placed piece.
 */
class CrossingResult {
    private final int count;
    private final boolean cacheable;
    private final CrossingRecord record;

    CrossingResult(final int count, final boolean cacheable, final CrossingRecord record) {
        this.count = count;
        this.cacheable = cacheable;
        this.record = record;
    }

    int getCount() {
        return this.count;
    }

    boolean isCacheable() {
        return this.cacheable;
    }

    CrossingRecord getRecord() {
        return this.record;
    }
}
