/*
 * Configures and runs a parallel-edge routing layout. createSettings builds the user-facing
 * options. doLayout copies those options into the runner's settings, temporarily marks the graph
 * with scope and master edge selections, launches the runner, and then removes those marks.
 * applyScope and undoScope must stay symmetric, because undoScope decides what to clear by
 * rereading the same options.
 */
package app.layout.parallel;

import app.routing.EdgeSelections;
import app.routing.RouteEdge;
import app.engine.LayoutDefaults;
import app.engine.LayoutRunner;
import app.options.LayoutOptions;
import app.options.OptionDependencies;
import app.base.SelectedNodes;

public class ParallelEdgesLayout extends LayoutAlgorithm {
    private static final String algorithmName = "PARALLEL_EDGES";

    protected static final String scopeOption = "SCOPE";
    protected static final String allEdgesValue = "ALL_EDGES";
    protected static final String selectedEdgesValue = "SELECTED_EDGES";
    protected static final String atSelectedNodesValue = "AT_SELECTED_NODES";

    protected static final String useSelectedEdgesAsMasterOption = "USE_SELECTED_EDGES_AS_MASTER";
    protected static final String considerEdgeDirectionOption = "CONSIDER_EDGE_DIRECTION";
    protected static final String useAdaptiveLineDistanceOption = "USE_ADAPTIVE_LINE_DISTANCE";
    protected static final String lineDistanceOption = "LINE_DISTANCE";
    protected static final String joinsEndsOption = "JOINS_ENDS";
    protected static final String joinDistanceOption = "JOIN_DISTANCE";

    public ParallelEdgesLayout() {
        super(algorithmName);
    }

    @Override
    public LayoutOptions createSettings() {
        LayoutOptions options = new LayoutOptions(getModuleName());

        OptionDependencies dependencies = new OptionDependencies(options);

        LayoutDefaults defaults = new LayoutDefaults();

        // The scope choice defaults to index 0, the all-edges value, which makes applyScope put no
        // scope marker on the graph.
        options.addChoice(scopeOption, new String[]{allEdgesValue, selectedEdgesValue, atSelectedNodesValue}, 0);
        options.addBoolean(useSelectedEdgesAsMasterOption, false);
        options.addBoolean(considerEdgeDirectionOption, defaults.considerEdgeDirection());
        options.addBoolean(useAdaptiveLineDistanceOption, defaults.useAdaptiveLineDistance());

        // Line distance is an integer option limited to 0 through 50, so the default from
        // LayoutDefaults is truncated by the cast; for example, 12.7 becomes 12.
        options.addInt(lineDistanceOption, (int) defaults.lineDistance(), 0, 50);

        options.addBoolean(joinsEndsOption, defaults.joinsEnds());

        options.addInt(joinDistanceOption, (int) defaults.joinDistance(), 0, 50);

        // the join distance only applies while joining ends is enabled
        dependencies.addDependency(joinsEndsOption, Boolean.TRUE, joinDistanceOption);

        return options;
    }

    @Override
    public void doLayout() {
        LayoutRunner runner = new ParallelEdgesRunner(this);
        // The runner is prepared before its settings object is fetched and overwritten from the
        // options below.
        runner.prepare();

        runner.setFlag(true);

        LayoutOptions options = getOptions();
        applySettings((LayoutDefaults)runner.getSettings(), options);

        RouteEdge graph = getGraph();

        applyScope(graph, options);

        // The finally block removes the scope and master markers even when launchLayout throws, so
        // the graph is not left carrying them.
        try {
            launchLayout(runner);
        }
        finally {
            undoScope(graph, options);
        }
    }

    protected void applyScope(RouteEdge graph, LayoutOptions options) {
        String scope = options.getString(scopeOption);
        // At-selected-nodes stores a selector built from the selected nodes, selected-edges stores
        // the edge selection itself, and all-edges stores nothing.
        if (scope.equals(atSelectedNodesValue)) {
            SelectedNodes selectedNodes = EdgeSelections.nodesOf(graph);
            setMarker(graph, LayoutDefaults.SCOPE);
            graph.put(LayoutDefaults.SCOPE, new AtSelectedNodesSelector(this, selectedNodes));
        }
        else if (scope.equals(selectedEdgesValue)) {
            setMarker(graph, LayoutDefaults.SCOPE);
            graph.put(LayoutDefaults.SCOPE, EdgeSelections.edgesOf(graph));
        }

        // Master edges are taken from the same edge selection whichever scope was chosen.
        if (options.getBoolean(useSelectedEdgesAsMasterOption)) {
            setMarker(graph, LayoutDefaults.MASTER);
            graph.put(LayoutDefaults.MASTER, EdgeSelections.edgesOf(graph));
        }
    }

    /**
     * This clears markers in the reverse order of applyScope, deciding from the options alone; if
     * the options change between the two calls, a marker may stay set or one never set may be
     * cleared.
     */
    protected void undoScope(RouteEdge graph, LayoutOptions options) {
        if (options.getBoolean(useSelectedEdgesAsMasterOption)) {
            clearMarker(graph, LayoutDefaults.MASTER);
        }

        String scope = options.getString(scopeOption);
        if (scope.equals(atSelectedNodesValue) || scope.equals(selectedEdgesValue)) {
            clearMarker(graph, LayoutDefaults.SCOPE);
        }
    }

    protected void applySettings(LayoutDefaults defaults, LayoutOptions options) {
        // The all-edges flag is set false regardless of the scope choice; the scope reaches the
        // runner only through the graph marker set in applyScope.
        defaults.setAllEdges(false);
        defaults.setConsiderEdgeDirection(options.getBoolean(considerEdgeDirectionOption));
        defaults.setAdaptiveLineDistance(options.getBoolean(useAdaptiveLineDistanceOption));
        defaults.setLineDistance(options.getInt(lineDistanceOption));
        defaults.setJoinsEnds(options.getBoolean(joinsEndsOption));
        defaults.setJoinDistance(options.getInt(joinDistanceOption));
    }
}
