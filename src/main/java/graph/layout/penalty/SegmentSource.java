package graph.layout.penalty;

/**
 * Something segments can be asked for.
 */
public interface SegmentSource {
}
