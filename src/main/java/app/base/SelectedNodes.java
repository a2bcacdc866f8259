package app.base;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The nodes that were selected when it was made.
 */
public class SelectedNodes {
    private final Set nodes;

    public SelectedNodes(Collection nodes) {
        this.nodes = new HashSet(nodes);
    }

    public boolean contains(Object node) {
        return nodes.contains(node);
    }
}
