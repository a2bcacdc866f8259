package diagram.layout;

/**
 * Position and size of a node; (x, y) is its upper-left corner.
 */
public interface NodeLayout {
    double getX();

    double getY();

    double getWidth();

    double getHeight();
}
