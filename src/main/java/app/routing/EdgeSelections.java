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
        for (b.k.NodeCursor cursor = graph.nodeCursor(); cursor.isValid(); cursor.advance()) {
            if (graph.isSelected(cursor.currentNode())) {
                nodes.add(cursor.currentNode());
            }
        }
        return new SelectedNodes(nodes);
    }

    /** A provider that is true for the selected edges. */
    public static b.k.DataProvider edgesOf(RouteEdge graph) {
        return new b.k.DataProvider() {
            public Object get(Object edge) {
                return Boolean.valueOf(getBool(edge));
            }

            public boolean getBool(Object edge) {
                return graph.isSelected(edge);
            }
        };
    }
}
