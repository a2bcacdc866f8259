package app.layout.labeling;

import diagram.graph.Node;
import diagram.layout.NodeLabelLayout;

/**
 * A node label to place, with its node and state.
 */
class LabelEntry {
    final NodeLabelLayout label;
    final Node node;
    final LabelState state = new LabelState((byte) 0, false);

    LabelEntry(NodeLabelLayout label, Node node, int index) {
        this.label = label;
        this.node = node;
        LabelState.setIndex(state, index);
        LabelState.setSlot(state, -1);
    }
}
