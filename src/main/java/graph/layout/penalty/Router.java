package graph.layout.penalty;

import java.util.List;
import java.util.Map;

/**
 * Routes terminals through the partition cells.
 */
public interface Router {
    /**
     * Maps each terminal, in routing order, to the last label of its route, or null when its out
     * cells cannot be reached.
     */
    Map route(Context context, List terminals);
}
