package diagram.layout;

import diagram.geom.OrientedBox;

/**
 * The layout of an edge label.
 */
public interface EdgeLabelLayout {
    OrientedBox getBox();
}
