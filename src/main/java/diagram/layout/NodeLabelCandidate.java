package diagram.layout;

import diagram.geom.OrientedBox;

/**
 * A candidate of a node label.
 */
public class NodeLabelCandidate extends LabelCandidate {

    public NodeLabelCandidate(OrientedBox box, Object parameter, NodeLabelLayout owner, boolean internal) {
        super(box, parameter, owner, internal);
    }
}
