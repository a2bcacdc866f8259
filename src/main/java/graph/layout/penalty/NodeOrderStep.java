package graph.layout.penalty;

import graph.base.Terminal;

import java.util.Comparator;
import java.util.List;

/**
 * Orders terminals by descending priority of their source's flags, stably.
 */
class NodeOrderStep implements RouteStage {
    public void apply(final Context context, final List terminals) {
        terminals.sort(new Comparator() {
            public int compare(final Object x, final Object y) {
                return Integer.compare(key(x), key(y));
            }

            private int key(final Object t) {
                final RouteNodeFlags flags = context.getFlags(((Terminal) t).source());
                return flags != null ? -flags.getPriority() : 0;
            }
        });
    }
}
