package diagram.layout;

import diagram.geom.OrientedBox;
import diagram.geom.Size;
import diagram.graph.NodeChain;

/**
 * A model that places a label anywhere: its parameter is {dx, dy, upX, upY}, the anchor's offset
 * from the node's corner and the up vector.
 */
public class FreeLabelModel implements LabelModel {

    public Object getDefaultParameter() {
        return new double[]{0, 0, 0, -1};
    }

    public OrientedBox getLabelBox(Size size, NodeLayout node, Object parameter) {
        double[] p = (double[]) parameter;
        return new OrientedBox(node.getX() + p[0], node.getY() + p[1], size.width, size.height, p[2], p[3]);
    }

    public Object createParameter(OrientedBox box, NodeLayout node) {
        return new double[]{box.getAnchorX() - node.getX(), box.getAnchorY() - node.getY(), box.getUpX(), box.getUpY()};
    }

    /**
     * The label's current box is the one candidate.
     */
    public NodeChain getCandidates(NodeLabelLayout label, NodeLayout node) {
        NodeChain candidates = new NodeChain();
        candidates.add(new NodeLabelCandidate(label.getBox(), createParameter(label.getBox(), node), label, false));
        return candidates;
    }
}
