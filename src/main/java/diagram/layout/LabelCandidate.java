package diagram.layout;

import diagram.geom.OrientedBox;

/**
 * A possible box for a label, with the model parameter that gives it.
 */
public class LabelCandidate {
    private final OrientedBox box;
    private final Object parameter;
    private final Object owner;
    private final boolean internal;

    public LabelCandidate(OrientedBox box, Object parameter, Object owner, boolean internal) {
        this.box = box;
        this.parameter = parameter;
        this.owner = owner;
        this.internal = internal;
    }

    public OrientedBox getBox() {
        return box;
    }

    public Object getParameter() {
        return parameter;
    }

    public Object getOwner() {
        return owner;
    }

    public boolean isInternal() {
        return internal;
    }
}
