package graph.layout.penalty;

import java.util.List;

/**
 * Sorts segment elements by ascending index.
 */
class SegmentSorter {
    void sort(final List elements) {
        elements.sort(new ElementIndexComparator(this));
    }
}
