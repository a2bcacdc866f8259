package graph.layout.penalty;

import graph.base.EdgeMap;
import graph.base.Terminal;
import graph.layout.LayoutGraph;
import graph.layout.grouping.NodeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * What one routing run works on: the graph, the layout data, the group nodes, one edge router per
 * terminal, and the node flags and edge priorities that order the terminals.
 */
public class Context {
    private final LayoutGraph graph;
    private final LayoutData data;
    private final NodeSet groupNodes = new NodeSet();
    private final Map<Terminal, EdgeRouter> routers = new HashMap<>();
    private final Map<graph.base.Node, RouteNodeFlags> flags = new HashMap<>();
    private EdgeMap edgePriority;

    public Context(final LayoutGraph graph, final LayoutData data) {
        this.graph = graph;
        this.data = data;
    }

    public LayoutData getLayoutData() {
        return this.data;
    }

    public Partition getPartition() {
        return this.data.getPartition();
    }

    public Partition getSettings() {
        return getPartition();
    }

    public LayoutGraph getLayoutGraph() {
        return this.graph;
    }

    public LayoutGraph getGraph() {
        return getLayoutGraph();
    }

    public LayoutGraph getGraphLayout() {
        return getLayoutGraph();
    }

    /**
     * The terminal's router, made empty on first use.
     */
    public EdgeRouter getEdgeRouter(final Terminal t) {
        EdgeRouter router = this.routers.get(t);
        if (router == null) {
            router = new EdgeRouter();
            this.routers.put(t, router);
        }
        return router;
    }

    public EdgeRouter getRouter(final Terminal t) {
        return getEdgeRouter(t);
    }

    public EdgeRouter getEdgeConstraints(final Terminal t) {
        return getEdgeRouter(t);
    }

    public NodeSet getGroupNodes() {
        return this.groupNodes;
    }

    public NodeSet getNodeSet() {
        return getGroupNodes();
    }

    public NodeSet getExcludedNodes() {
        return getGroupNodes();
    }

    RouteNodeFlags getFlags(final graph.base.Node node) {
        return this.flags.get(node);
    }

    void setFlags(final graph.base.Node node, final RouteNodeFlags f) {
        this.flags.put(node, f);
    }

    public EdgeMap getEdgePriority() {
        return this.edgePriority;
    }

    public void setEdgePriority(final EdgeMap priority) {
        this.edgePriority = priority;
    }
}
