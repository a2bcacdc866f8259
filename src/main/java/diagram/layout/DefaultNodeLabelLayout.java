package diagram.layout;

import diagram.geom.Bounds;
import diagram.geom.OrientedBox;
import diagram.geom.Size;

/**
 * A node label layout that stores its values; its model is a free model until set.
 */
public class DefaultNodeLabelLayout implements NodeLabelLayout {
    private LabelModel model = new FreeLabelModel();
    private Object parameter;
    private OrientedBox box;

    public LabelModel getLabelModel() {
        return model;
    }

    public void setLabelModel(LabelModel model) {
        this.model = model;
    }

    public Object getModelParameter() {
        return parameter;
    }

    public void setModelParameter(Object parameter) {
        this.parameter = parameter;
    }

    public OrientedBox getBox() {
        return box;
    }

    public void setBox(OrientedBox box) {
        this.box = box;
    }

    public Size getSize() {
        Bounds bounds = box.getBounds();
        return new Size(bounds.width, bounds.height);
    }
}
