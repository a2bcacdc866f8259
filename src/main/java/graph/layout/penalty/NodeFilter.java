package graph.layout.penalty;

import graph.base.ValueProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the terminals to route: those with a selected end, or all without a selection.
 */
class NodeFilter {
    List filter(final List terminals, final ValueProvider selection) {
        final ValueProvider accept = selection == null ? new AlwaysTrueFilter(this) : new SelectedNodeFilter(this, selection);
        final List result = new ArrayList();
        for (final Object t : terminals) {
            if (accept.getBool(t)) {
                result.add(t);
            }
        }
        return result;
    }
}
