/*
 * Accepts a terminal when its source or its target is selected, and accepts all terminals when no
 * selection provider is given.
 */
package graph.layout.penalty;

import graph.base.Terminal;
import graph.base.ValueProvider;
import graph.util.ProviderAdapter;

class SelectedNodeFilter extends ProviderAdapter {
    private final ValueProvider selectedNodes;
    private final NodeFilter nodeFilter;

    SelectedNodeFilter(final NodeFilter nodeFilter, final ValueProvider selectedNodes) {
        this.nodeFilter = nodeFilter;
        this.selectedNodes = selectedNodes;
    }

    public boolean getBool(final Object obj) {
        final Terminal edge = (Terminal)obj;
        // A null provider means there is no selection restriction.
        if (this.selectedNodes == null) {
            return true;
        }
        return this.selectedNodes.getBool(edge.source()) || this.selectedNodes.getBool(edge.target());
    }
}
