package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.geometry.Point;
import app.layout.LayoutGraph;
import app.layout.LayoutStage;
import app.layout.PortKeys;
import b.h.DataMaps;
import b.k.DataMap;
import b.k.Node;
import org.junit.Test;

public class EdgeLabelLayouterTest {
    private final RouteEdge graph = new RouteEdge();
    private final LayoutGraph layout = new LayoutGraph(graph);
    private final DataMap routes = DataMaps.createDataMap();
    private final Node s = graph.createNode();
    private final Node t = graph.createNode();

    private b.k.Edge edge(Node source, Node target, RouteCalculator port, double x, double y) {
        b.k.Edge edge = graph.createEdge(source, target);
        routes.set(edge, edge);
        graph.setPort(edge, true, port);
        layout.getEdgeLayout(edge).setSourcePoint(new Point(x, y));
        return edge;
    }

    @Test
    public void perEdgeMovesOnlyMarkedEndsAfterTheCore() {
        b.k.Edge edge = edge(s, t, graph.getNodeView(s).addCalculator(new Position(5, 0)), 1, 1);
        graph.setPort(edge, false, graph.getNodeView(t).addCalculator(new Position(0, 0)));
        DataMap marks = DataMaps.createDataMap();
        marks.setBool(edge, true);
        graph.addProvider(PortKeys.SOURCE_KEY, marks);
        LayoutStage core = new LayoutStage() {
            public boolean canLayout(LayoutGraph g) {
                return true;
            }

            public void doLayout(LayoutGraph g) {
                g.getNodeLayout(s).setBounds(0, 0, 30, 30);
            }
        };
        new LayoutOptions(true).layout(core, layout);
        assertEquals(new Point(1, 1), layout.getEdgeLayout(edge).getSourcePoint());
        graph.addProvider(LayoutOptions.ROUTE_KEY, routes);
        new LayoutOptions(true).layout(core, layout);
        assertEquals(new Point(20, 15), layout.getEdgeLayout(edge).getSourcePoint());
        assertNull(layout.getEdgeLayout(edge).getTargetPoint());
    }

    @Test
    public void groupedEndsShareTheFirstUsablePoint() {
        graph.addProvider(LayoutOptions.ROUTE_KEY, routes);
        layout.getNodeLayout(s).setBounds(0, 0, 30, 30);
        RouteCalculator shared = graph.getNodeView(s).addCalculator(new Position(0, 0));
        RouteCalculator loopPort = graph.getNodeView(s).addCalculator(new Position(0, 0));
        b.k.Edge first = edge(s, t, shared, 3, 4);
        b.k.Edge second = edge(s, t, shared, 7, 7);
        b.k.Edge loop = edge(s, s, loopPort, 9, 9);
        b.k.Edge normal = edge(s, t, loopPort, 1, 2);
        new LayoutOptions(false).layout(null, layout);
        assertEquals(new Point(3, 4), layout.getEdgeLayout(first).getSourcePoint());
        assertEquals(new Point(3, 4), layout.getEdgeLayout(second).getSourcePoint());
        assertEquals(new Point(1, 2), layout.getEdgeLayout(loop).getSourcePoint());
        assertEquals(new Point(1, 2), layout.getEdgeLayout(normal).getSourcePoint());
    }
}
