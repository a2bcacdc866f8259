package graph.layout.penalty;

import java.util.List;

/**
 * A step run on the terminals before they are routed; it may reorder the list in place.
 */
public interface RouteStage {
    void apply(Context context, List terminals);
}
