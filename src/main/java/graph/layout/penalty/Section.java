package graph.layout.penalty;

/**
 * A part of a route.
 */
class Section {
}
