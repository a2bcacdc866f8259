package graph.layout;

/**
 * The side of a node a port lies on.
 */
public enum PortSide {
    NORTH, SOUTH, EAST, WEST
}
