package diagram.layout;

import diagram.geom.OrientedBox;
import diagram.geom.Size;
import diagram.graph.NodeChain;

/**
 * Maps model parameters to label boxes relative to a node, and back.
 */
public interface LabelModel {
    Object getDefaultParameter();

    OrientedBox getLabelBox(Size size, NodeLayout node, Object parameter);

    Object createParameter(OrientedBox box, NodeLayout node);

    NodeChain getCandidates(NodeLabelLayout label, NodeLayout node);
}
