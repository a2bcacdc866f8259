package app.layout.parallel;

import app.base.SelectedNodes;
import app.graph.Terminal;

/**
 * True for the edges with a selected end node.
 */
class AtSelectedNodesSelector implements b.k.DataProvider {
    private final SelectedNodes nodes;

    AtSelectedNodesSelector(ParallelEdgesLayout layout, SelectedNodes nodes) {
        this.nodes = nodes;
    }

    public Object get(Object edge) {
        return Boolean.valueOf(getBool(edge));
    }

    public boolean getBool(Object edge) {
        Terminal terminal = (Terminal) edge;
        return nodes.contains(terminal.source()) || nodes.contains(terminal.target());
    }
}
