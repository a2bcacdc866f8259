package app.layout.labeling;

import diagram.geom.OrientedBox;
import diagram.graph.Terminal;

/**
 * The box of a label on an edge.
 */
class LabelPosition extends OrientedBox {
    private final Terminal edge;

    LabelPosition(OrientedBox box, Terminal edge) {
        super(box);
        this.edge = edge;
    }

    Terminal getEdge() {
        return edge;
    }
}
