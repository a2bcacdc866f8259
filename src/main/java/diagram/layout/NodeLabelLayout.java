package diagram.layout;

import diagram.geom.OrientedBox;
import diagram.geom.Size;

/**
 * The layout of a node label: its model, model parameter and box.
 */
public interface NodeLabelLayout {
    LabelModel getLabelModel();

    Object getModelParameter();

    void setModelParameter(Object parameter);

    OrientedBox getBox();

    void setBox(OrientedBox box);

    /**
     * The size of the box's axis-parallel bounds.
     */
    Size getSize();
}
