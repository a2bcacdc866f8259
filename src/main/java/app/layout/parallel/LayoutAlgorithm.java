package app.layout.parallel;

import app.engine.LayoutRunner;
import app.options.LayoutOptions;
import app.routing.RouteEdge;
import java.util.HashMap;
import java.util.Map;

/**
 * A layout module: its name, its options and the graph it lays out. Markers are providers it
 * puts on the graph for a run; clearMarker gives back the provider that was there before.
 */
public abstract class LayoutAlgorithm {
    private final String moduleName;
    private final Map savedProviders = new HashMap();
    private RouteEdge graph;
    private LayoutOptions options;

    protected LayoutAlgorithm(String moduleName) {
        this.moduleName = moduleName;
    }

    public abstract LayoutOptions createSettings();

    public abstract void doLayout();

    public String getModuleName() {
        return moduleName;
    }

    public LayoutOptions getOptions() {
        if (options == null) {
            options = createSettings();
        }
        return options;
    }

    public RouteEdge getGraph() {
        return graph;
    }

    public void setGraph(RouteEdge graph) {
        this.graph = graph;
    }

    protected void setMarker(RouteEdge graph, Object key) {
        savedProviders.put(key, graph.getProvider(key));
    }

    protected void clearMarker(RouteEdge graph, Object key) {
        b.k.DataProvider saved = (b.k.DataProvider) savedProviders.remove(key);
        if (saved != null) {
            graph.addProvider(key, saved);
        } else {
            graph.removeProvider(key);
        }
    }

    protected void launchLayout(LayoutRunner runner) {
        runner.run(getGraph());
    }
}
