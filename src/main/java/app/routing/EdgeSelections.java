package app.routing;

import app.base.SelectedNodes;
import java.util.ArrayList;
import java.util.List;

/**
 * The selection of a graph, as selected nodes or as an edge provider.
 */
public final class EdgeSelections {
    private EdgeSelections() {
    }

    public static SelectedNodes nodesOf(RouteEdge graph) {
        List nodes = new ArrayList();
        for (b.k.g cursor = graph.p(); cursor.g(); cursor.d()) {
            if (graph.isSelected(cursor.a())) {
                nodes.add(cursor.a());
            }
        }
        return new SelectedNodes(nodes);
    }

    /** A provider that is true for the selected edges. */
    public static b.k.G edgesOf(RouteEdge graph) {
        return new b.k.G() {
            public Object get(Object edge) {
                return Boolean.valueOf(getBool(edge));
            }

            public boolean getBool(Object edge) {
                return graph.isSelected(edge);
            }
        };
    }
}
