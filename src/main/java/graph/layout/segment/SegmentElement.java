package graph.layout.segment;

/**
 * An element placed at an index along a segment.
 */
public interface SegmentElement {
    double getIndex();
}
