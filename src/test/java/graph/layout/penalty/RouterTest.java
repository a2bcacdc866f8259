package graph.layout.penalty;

import graph.base.EdgeMap;
import graph.base.Terminal;
import graph.geom.Bounds;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RouterTest {
    private static Edge route(final Fixture f, final Terminal t) {
        f.data.setEdgeInfo(t, f.info);
        return (Edge) new DefaultRouter().getRouter().route(f.context, Fixture.list(t)).get(t);
    }

    @Test
    public void routesCheapestFirstThroughTheCellsWithThePenaltiesCosts() {
        final Fixture f = new Fixture();
        f.settings.nodeCrossingPenalty = 10;
        final Edge last = route(f, f.t);
        assertSame(f.c, last.getNode());
        assertSame(f.b, last.getPrevious().getNode());
        assertSame(f.a, last.getPrevious().getPrevious().getNode());
        assertEquals(1, f.b.getRegion().getEndpoints().size());
        // base 10 from b's entry to its exit, plus 10 for entering C
        assertEquals(20, last.getCost(), 0);

        final Fixture g = new Fixture();
        g.settings.nodeCrossingPenalty = 10;
        ((List) g.b.get(EdgeListKey.NODES)).add(new graph.base.Node());
        assertEquals(30, route(g, g.t).getCost(), 0);
    }

    @Test
    public void takesTheCheaperOfTwoRoutes() {
        final Fixture f = new Fixture();
        f.settings.nodeCrossingPenalty = 10;
        ((List) f.b.get(EdgeListKey.NODES)).add(new graph.base.Node());
        final graph.base.Node d = new graph.base.Node();
        final Node l = f.cell(null, 0, 10, 10, 10);
        final Node dc = f.cell(d, 10, 10, 10, 10);
        f.partition.getNeighborhood().connect(f.b, dc);
        f.partition.getNeighborhood().connect(f.a, l);
        f.partition.getNeighborhood().connect(l, dc);
        // through b 10 + 10 for entering d + 10 for the foreign node in b; through l 10 + 10
        final Edge last = route(f, new Terminal(f.A, d));
        assertSame(l, last.getPrevious().getNode());
        assertEquals(20, last.getCost(), 0);
    }

    @Test
    public void aBlockedLabelDoesNotReverse() {
        final Fixture f = new Fixture();
        final graph.base.Node d = new graph.base.Node();
        final Node m = f.cell(null, 30, 0, 10, 25);
        final Node dc = f.cell(d, 20, 15, 10, 10);
        f.partition.getNeighborhood().connect(f.c, m);
        f.partition.getNeighborhood().connect(m, dc);
        // c and d's cell do not overlap, so every label is blocked; the step m to d reverses c to m
        assertNull(route(f, new Terminal(f.C, d)));
    }

    @Test
    public void defaultRouterIsBuiltOnceUnlessTheSuperclassHasOne() {
        final DefaultRouter d = new DefaultRouter();
        final Router r = d.getRouter();
        assertTrue(r instanceof RouterBuilder);
        assertSame(r, d.getRouter());
        final Router mine = (c, terminals) -> null;
        final DefaultRouter e = new DefaultRouter();
        e.setRouter(mine);
        assertSame(mine, e.getRouter());
    }

    @Test
    public void routeStateKeepsTheTerminalsCellsAndBoxes() {
        final Fixture f = new Fixture();
        final Node a2 = new Node(0, 10, 10, 10, null);
        f.partition.addCell(f.A, a2);
        final RouteState rs = new RouteState(new EdgeIntervals(), f.context);
        assertEquals(500, rs.getMargin(), 0);
        rs.setCurrentTerminal(f.t);
        assertEquals(2, rs.inCount());
        rs.addInNode(a2);
        assertEquals(2, rs.inCount());
        final Bounds box = rs.getInBox().getBounds();
        assertEquals(0, box.x, 0);
        assertEquals(0, box.y, 0);
        assertEquals(10, box.width, 0);
        assertEquals(20, box.height, 0);
        rs.setCurrentTerminal(new Terminal(new graph.base.Node(), f.C));
        assertEquals(Double.NEGATIVE_INFINITY, rs.getInBox().getBounds().getWidth(), 0);
    }

    @Test
    public void stepsOrderTerminalsByNodeFlagsThenByEdgePriority() {
        final Fixture f = new Fixture();
        final Terminal p = new Terminal(new graph.base.Node(), f.C);
        final Terminal q = new Terminal(new graph.base.Node(), f.C);
        final Terminal r = new Terminal(new graph.base.Node(), f.C);
        f.context.setFlags(p.source(), new RouteNodeFlags(0, (byte) (RouteNodeFlags.PINNED | RouteNodeFlags.BOUNDARY), false));
        f.context.setFlags(q.source(), new RouteNodeFlags(0, (byte) (RouteNodeFlags.GROUP | RouteNodeFlags.PORT), false));
        final RouterBuilder builder = (RouterBuilder) new DefaultRouter().getRouter();
        final List<Object> terminals = Fixture.list(p, q, r);
        builder.open(f.context, terminals);
        assertEquals(Fixture.list(q, r, p), terminals);
        final EdgeMap priority = new EdgeMap();
        priority.set(p, 3);
        f.context.setEdgePriority(priority);
        builder.open(f.context, terminals);
        assertEquals(Fixture.list(p, q, r), terminals);
    }
}
