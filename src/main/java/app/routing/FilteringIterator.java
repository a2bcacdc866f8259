package app.routing;

import app.graph.Node;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Passes on the items the mask keeps: nodes with bit 1, or selected nodes with a bit of 80;
 * edges with bit 2, or selected edges with a bit of 44.
 */
final class FilteringIterator implements Iterator {
    private final RouteEdge graph;
    private final Iterator source;
    private final int mask;
    private Object next;

    FilteringIterator(RouteEdge graph, Iterator source, int mask, boolean reverse) {
        this.graph = graph;
        this.source = source;
        this.mask = mask;
        lookAhead();
    }

    private void lookAhead() {
        next = null;
        while (next == null && source.hasNext()) {
            Object item = source.next();
            if (item instanceof Node ? (mask & 1) != 0 || (mask & 80) != 0 && graph.isSelected(item)
                    : (mask & 2) != 0 || (mask & 44) != 0 && graph.isSelected(item)) {
                next = item;
            }
        }
    }

    public boolean hasNext() {
        return next != null;
    }

    public Object next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        Object item = next;
        lookAhead();
        return item;
    }
}
