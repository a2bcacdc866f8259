package graph.layout;

/**
 * Direction of travel of a route step, with y growing downwards: RIGHT is +x, LEFT -x, TOP +y
 * and BOTTOM -y.
 */
public enum Side {
    TOP, BOTTOM, LEFT, RIGHT;

    public boolean isHorizontal() {
        return this == LEFT || this == RIGHT;
    }
}
