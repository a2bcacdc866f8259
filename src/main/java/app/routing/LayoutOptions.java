package app.routing;

import app.graph.DataProvider;
import app.graph.Terminal;
import app.layout.LayoutGraph;
import app.layout.LayoutStage;

/**
 * Options of the port-preserving stage, and its entry point.
 */
final class LayoutOptions {
    /** The provider key that maps each layout edge to its routed original. */
    static final Object ROUTE_KEY = new DisplayName("ROUTE_KEY");
    private final boolean perEdge;

    LayoutOptions(boolean perEdge) {
        this.perEdge = perEdge;
    }

    boolean isPerEdge() {
        return perEdge;
    }

    /** A node view with one calculator at the centre. */
    static RouteBuffer bufferSpec() {
        RouteBuffer spec = new RouteBuffer();
        spec.addCalculator(new Position(0, 0));
        return spec;
    }

    static boolean isMarked(DataProvider marks, Terminal edge) {
        if (marks == null) {
            return false;
        }
        Object mark = marks.get(edge);
        return mark != null && !Boolean.FALSE.equals(mark);
    }

    /** Runs the core layouter and then moves the edge ends back onto their ports. */
    void layout(LayoutStage core, LayoutGraph graph) {
        EdgeLabelLayouter stage = new EdgeLabelLayouter(this, null);
        stage.setCoreLayouter(core);
        if (stage.canLayout(graph)) {
            stage.doLayout(graph);
        }
    }
}
