package app.layout.parallel;

import static org.junit.Assert.*;

import app.engine.LayoutDefaults;
import app.engine.LayoutRunner;
import app.geometry.Point;
import app.options.LayoutOptions;
import app.routing.EdgeSelections;
import app.routing.RouteEdge;
import b.k.Edge;
import b.k.Node;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ParallelEdgesLayoutTest {
    private final RouteEdge g = new RouteEdge();
    private final Node a = node(0, 30);
    private final Node n2 = node(100, 30);
    private final ParallelEdgesLayout layout = new ParallelEdgesLayout();
    private final LayoutOptions options = layout.getOptions();

    private Node node(double x, double size) {
        Node node = g.createNode();
        g.getNodeView(node).setBounds(x, 0, size, size);
        return node;
    }

    private static List path(double... xy) {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return Arrays.asList(points);
    }

    private void run() {
        options.set("USE_ADAPTIVE_LINE_DISTANCE", Boolean.FALSE);
        options.set("LINE_DISTANCE", 12);
        layout.setGraph(g);
        layout.doLayout();
    }

    @Test
    public void settingsHoldTheSevenOptionsWithTheirRangesAndDependency() {
        assertEquals("ALL_EDGES", options.getString("SCOPE"));
        assertFalse(options.getBoolean("USE_SELECTED_EDGES_AS_MASTER"));
        assertEquals((int) new LayoutDefaults().lineDistance(), options.getInt("LINE_DISTANCE"));
        assertEquals((int) new LayoutDefaults().joinDistance(), options.getInt("JOIN_DISTANCE"));
        options.set("LINE_DISTANCE", 80);
        assertEquals(50, options.getInt("LINE_DISTANCE"));
        assertFalse(options.isEnabled("JOIN_DISTANCE"));
        assertTrue(options.isEnabled("LINE_DISTANCE"));
        options.set("JOINS_ENDS", Boolean.TRUE);
        assertTrue(options.isEnabled("JOIN_DISTANCE"));
    }

    @Test
    public void doLayoutLaysParallelEdgesAtTheLineDistanceButNoSelfLoops() {
        Edge e1 = g.createEdge(a, n2), e2 = g.createEdge(a, n2), loop = g.createEdge(a, a);
        run();
        assertEquals(path(15, 15, 115, 15), g.getPath(e1));
        assertEquals(path(15, 27, 115, 27), g.getPath(e2));
        assertNull(g.getPath(loop));
    }

    @Test
    public void selectedEdgesScopeMovesOnlyThemAndRestoresTheProvider() {
        Edge e1 = g.createEdge(a, n2), e2 = g.createEdge(a, n2), e3 = g.createEdge(a, n2);
        g.setSelected(e1, true);
        g.setSelected(e2, true);
        b.k.DataProvider p0 = EdgeSelections.edgesOf(g);
        g.addProvider(LayoutDefaults.SCOPE, p0);
        options.set("SCOPE", "SELECTED_EDGES");
        run();
        assertEquals(path(15, 15, 115, 15), g.getPath(e1));
        assertEquals(path(15, 27, 115, 27), g.getPath(e2));
        assertNull(g.getPath(e3));
        assertSame(p0, g.getProvider(LayoutDefaults.SCOPE));
    }

    @Test
    public void scopeIsRestoredWhenTheLayoutThrows() {
        ParallelEdgesLayout failing = new ParallelEdgesLayout() {
            protected void launchLayout(LayoutRunner runner) {
                throw new IllegalStateException();
            }
        };
        failing.getOptions().set("SCOPE", "AT_SELECTED_NODES");
        failing.setGraph(g);
        assertThrows(IllegalStateException.class, failing::doLayout);
        assertNull(g.getProvider(LayoutDefaults.SCOPE));
    }

    @Test
    public void atSelectedNodesScopeTakesTheEdgesAtSelectedNodesAtEitherEnd() {
        Node c = node(200, 30);
        Edge e1 = g.createEdge(a, n2), e2 = g.createEdge(a, n2), e3 = g.createEdge(n2, c), e4 = g.createEdge(n2, c);
        g.setSelected(a, true);
        options.set("SCOPE", "AT_SELECTED_NODES");
        run();
        assertNotNull(g.getPath(e1));
        assertNotNull(g.getPath(e2));
        assertNull(g.getPath(e3));
        assertNull(g.getPath(e4));
        g.setSelected(c, true);
        run();
        assertNotNull(g.getPath(e3));
    }

    @Test
    public void edgeDirectionSplitsBundlesOrReversesThePath() {
        Edge e1 = g.createEdge(a, n2), e2 = g.createEdge(n2, a);
        options.set("CONSIDER_EDGE_DIRECTION", Boolean.TRUE);
        run();
        assertNull(g.getPath(e1));
        assertNull(g.getPath(e2));
        options.set("CONSIDER_EDGE_DIRECTION", Boolean.FALSE);
        run();
        assertEquals(path(115, 27, 15, 27), g.getPath(e2));
    }

    @Test
    public void adaptiveDistanceShrinksToTheSmallerNodeOnlyWhenOn() {
        Node s = node(0, 10), t = node(100, 10);
        g.createEdge(s, t);
        Edge e2 = g.createEdge(s, t), e3 = g.createEdge(s, t);
        layout.setGraph(g);
        layout.doLayout();
        assertEquals(path(5, 7.5, 105, 7.5), g.getPath(e2));
        assertEquals(path(5, 10, 105, 10), g.getPath(e3));
        options.set("USE_ADAPTIVE_LINE_DISTANCE", Boolean.FALSE);
        layout.doLayout();
        assertEquals(path(5, 15, 105, 15), g.getPath(e2));
        options.set("USE_ADAPTIVE_LINE_DISTANCE", Boolean.TRUE);
        options.set("LINE_DISTANCE", 2);
        layout.doLayout();
        assertEquals(path(5, 7, 105, 7), g.getPath(e2));
    }

    @Test
    public void joinedEndsMeetAtTheJoinDistance() {
        g.createEdge(a, n2);
        Edge e2 = g.createEdge(a, n2);
        options.set("JOINS_ENDS", Boolean.TRUE);
        options.set("JOIN_DISTANCE", 25);
        run();
        assertEquals(path(15, 15, 40, 27, 90, 27, 115, 15), g.getPath(e2));
    }

    @Test
    public void selectedEdgeIsTheMasterAndTheMarkerIsRemovedAfter() {
        Edge e1 = g.createEdge(a, n2), e2 = g.createEdge(a, n2);
        g.setSelected(e2, true);
        options.set("USE_SELECTED_EDGES_AS_MASTER", Boolean.TRUE);
        run();
        assertEquals(path(15, 15, 115, 15), g.getPath(e2));
        assertEquals(path(15, 27, 115, 27), g.getPath(e1));
        assertNull(g.getProvider(LayoutDefaults.MASTER));
    }
}
