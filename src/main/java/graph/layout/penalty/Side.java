package graph.layout.penalty;

/**
 * A side of a cell.
 */
enum Side {
    NORTH, SOUTH, EAST, WEST
}
