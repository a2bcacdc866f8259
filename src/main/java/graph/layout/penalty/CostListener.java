package graph.layout.penalty;

/**
 * Told of each new label: type 0 for a start label, 1 for a step, 2 for a step into an out cell.
 */
interface CostListener {
    void onStepEvent(Edge edge, RouteState route, byte eventType);
}
