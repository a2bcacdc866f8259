package graph.layout.penalty;

import java.util.Comparator;
import java.util.List;

/**
 * Orders terminals by descending edge priority, stably; without priorities the order stays.
 */
class EdgeOrderStep implements RouteStage {
    public void apply(final Context context, final List terminals) {
        if (context.getEdgePriority() == null) {
            return;
        }
        final EdgePriorityGetter priority = new EdgePriorityGetter(context.getEdgePriority());
        terminals.sort(new Comparator() {
            public int compare(final Object x, final Object y) {
                return Double.compare(-priority.getDouble(x), -priority.getDouble(y));
            }
        });
    }
}
