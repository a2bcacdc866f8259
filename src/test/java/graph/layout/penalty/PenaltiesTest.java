package graph.layout.penalty;

import graph.base.Terminal;
import graph.geom.Bounds;
import graph.geom.Point;
import graph.layout.Attachment;
import graph.layout.NodePadding;
import graph.layout.grid.PartitionGrid;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PenaltiesTest {
    private final Fixture f = new Fixture();

    @Test
    public void nodeCrossingChargesEnteringAForeignNode() {
        f.settings.nodeCrossingPenalty = 3;
        f.start(new NodeCrossingPenalty());
        assertEquals(3, f.stepTo(f.first(), f.c), 0);
        f.context.getGroupNodes().add(f.C);
        f.start(new NodeCrossingPenalty());
        assertEquals(0, f.stepTo(f.first(), f.c), 0);
        final Fixture g = new Fixture();
        g.settings.nodeCrossingPenalty = 3;
        g.context.getEdgeRouter(g.t).addAttachment(false, new Attachment(1, true, null), new Point(25, 0));
        g.start(new NodeCrossingPenalty());
        assertEquals("fixed, and C touches the out box", 0, g.stepTo(g.first(), g.c), 0);
    }

    @Test
    public void labelCrossingsAreSummedAndScaled() {
        f.settings.edgeLabelCrossingCost = 3;
        f.settings.nodeLabelCrossingCost = 4;
        f.c.set(EdgeListKey.EDGE_LABEL_CROSSINGS, Fixture.list(2.0, 0.5));
        f.c.set(EdgeListKey.NODE_LABEL_CROSSINGS, Fixture.list(1.0, 2.5));
        f.start(new EdgeLabelCrossingPenalty(), new NodeLabelCrossingPenalty());
        final double[] costs = f.step(f.first(), f.c, new Anchor(0, 10, 20, false), new Anchor(0, 5, 20, false));
        assertArrayEquals(new double[] {21.5, 21.5}, costs, 0);
    }

    @Test
    public void partitionReentryChargesStepsAgainstTheColumnOrder() {
        f.settings.partitionReentryCost = 5;
        f.a.set(EdgeListKey.COLUMN, 1);
        f.b.set(EdgeListKey.COLUMN, 3);
        f.c.set(EdgeListKey.COLUMN, 4);
        f.graph.setPartitionGrid(new PartitionGrid());
        f.start(new PartitionReentryPenalty());
        assertEquals(5, f.stepTo(f.first(), f.a), 0);
        assertEquals(0, f.stepTo(f.first(), f.c), 0);
        f.graph.setPartitionGrid(null);
        f.start(new PartitionReentryPenalty());
        assertEquals(0, f.stepTo(f.first(), f.a), 0);
    }

    @Test
    public void minNodeCornerChargesStartLabelsNearTheSourceCornersAndAddsClippedOnes() {
        final graph.base.Node m = new graph.base.Node();
        final Node source = new Node(10, 0, 50, 10, null);
        final Node below = new Node(10, 10, 20, 10, null);
        f.partition.addCell(m, source);
        f.partition.getNeighborhood().connect(source, below);
        f.graph.setBounds(m, source.getBounds());
        final Terminal tm = new Terminal(m, f.C);
        f.data.setEdgeInfo(tm, f.info);
        f.info.minimumNodeCornerDistance = 5;
        f.settings.minimumNodeCornerDistancePenalty = 4;
        f.start(tm, new MinNodeCornerPenalty());
        final List labels = f.builder.startLabels(f.rs);
        assertEquals(2, labels.size());
        final Edge whole = (Edge) labels.get(0);
        final Edge clipped = (Edge) labels.get(1);
        assertEquals(10, whole.getAnchor().getMin(), 0);
        assertEquals(30, whole.getAnchor().getMax(), 0);
        assertEquals(4, whole.getCost(), 0);
        assertEquals(15, clipped.getAnchor().getMin(), 0);
        assertEquals(30, clipped.getAnchor().getMax(), 0);
        assertEquals(0, clipped.getCost(), 0);
    }

    @Test
    public void minNodeCornerAddsAClippedAnchorOnAStepIntoTheTargetBox() {
        f.graph.setBounds(f.C, new Bounds(22, 0, 6, 10));
        f.info.minimumNodeCornerDistance = 2;
        f.settings.minimumNodeCornerDistancePenalty = 4;
        f.start(new MinNodeCornerPenalty());
        final List children = f.builder.expand(f.rs, f.first());
        assertEquals(2, children.size());
        final Edge clipped = (Edge) children.get(1);
        assertEquals(2, clipped.getAnchor().getMin(), 0);
        assertEquals(8, clipped.getAnchor().getMax(), 0);
        // 4 for the start label at b and base 10; the whole border [0,10] costs 4 more
        assertEquals(14, clipped.getCost(), 0);
        assertEquals(18, ((Edge) children.get(0)).getCost(), 0);
    }

    @Test
    public void minNodeCornerWithoutClearanceChargesNothingUnderAlternateFlow() {
        f.settings.minimumNodeCornerDistancePenalty = 4;
        BaseRouter.alternateFlow = true;
        try {
            f.start(new MinNodeCornerPenalty());
            assertEquals(0, f.stepTo(f.first(), f.c), 0);
        } finally {
            BaseRouter.alternateFlow = false;
        }
    }

    @Test
    public void minNodeToEdgeChargesStartLabelsNearAForeignNode() {
        final graph.base.Node x = new graph.base.Node();
        f.graph.setBounds(x, new Bounds(200, 100, 10, 10));
        ((List) f.b.get(EdgeListKey.EDGES_AROUND)).add(x);
        f.settings.minimumNodeToEdgeDistancePenalty = 6;
        f.start(new MinNodeToEdgePenalty());
        assertEquals(12, f.first().getCost(), 0);
        ((List) f.a.get(EdgeListKey.EDGES_AROUND)).add(x);
        f.start(new MinNodeToEdgePenalty());
        assertEquals(6, f.first().getCost(), 0);
        f.context.getGroupNodes().add(x);
        f.start(new MinNodeToEdgePenalty());
        assertEquals(0, f.first().getCost(), 0);
        // x's box grown by margin 2 and padding (top 1, left 3, bottom 2, right 1) is exactly the
        // out box c: not foreign
        final Fixture g = new Fixture(2);
        g.graph.setBounds(x, new Bounds(25, 3, 2, 3));
        g.graph.setPadding(x, new NodePadding(1, 3, 2, 1));
        ((List) g.b.get(EdgeListKey.EDGES_AROUND)).add(x);
        g.settings.minimumNodeToEdgeDistancePenalty = 6;
        g.start(new MinNodeToEdgePenalty());
        assertEquals(0, g.first().getCost(), 0);
    }

    @Test
    public void minEdgeDistChargesAnchorsTheSolverDoesNotReportClear() {
        f.settings.minDistancePenalty = 5;
        f.info.minimumDistance = 2;
        f.context.getEdgeRouter(f.t).addAttachment(false, new Attachment(255, false, null), new Point(20, 7));
        f.start(new MinEdgeDistPenalty());
        final Edge e = f.first();
        e.setAnchor(new Anchor(0, 2, 10, false));
        final Anchor jog = new Anchor(5, 10, 20, false);
        assertEquals(10, f.step(e, f.c, 100, jog)[0], 0);
        assertEquals(1, f.endpoints[0].getType());
        assertEquals(5, f.step(e, f.c, 0, jog)[0], 0);
        assertEquals(0, f.step(e, f.c, 0, new Anchor(0, 4, 20, false))[0], 0);

        final Edge child = (Edge) f.builder.expand(f.rs, f.first()).get(0);
        assertNotNull(child.pathEdges);
        // 15 qualifying targets fill the 15 buffer slots; the reference anchor needs one more
        final Anchor[] targets = new Anchor[15];
        java.util.Arrays.fill(targets, new Anchor(0, 5, 30, false));
        assertArrayEquals(new double[15], f.step(child, f.c, targets), 0);
        f.builder.close(f.rs);
        assertNull(child.pathEdges);
    }

    @Test
    public void groupEdgeDistanceChargesEnteringAFarGroupsZone() {
        final graph.base.Node g = new graph.base.Node();
        f.graph.setBounds(g, new Bounds(200, 100, 10, 10));
        ((List) f.c.get(EdgeListKey.SOURCE_NODES)).add(g);
        f.settings.groupNodeDistanceCost = 8;
        f.start(new GroupEdgeDistancePenalty());
        assertEquals(0, f.stepTo(f.first(), f.c), 0);
        f.context.getGroupNodes().add(g);
        assertEquals(8, f.stepTo(f.first(), f.c), 0);
    }

    @Test
    public void sourceTargetIntersectionBlocksOrChargesReversingLabels() {
        f.start(new SourceTargetIntersectionPenalty());
        assertTrue(f.first().isBlocked());

        f.partition.addCell(f.C, f.b);
        f.settings.overlapCost = 50;
        f.settings.overlapBaseCost = 10;
        ((List) f.a.get(EdgeListKey.SOURCE_NODES)).add(f.C);
        f.start(new SourceTargetIntersectionPenalty());
        assertFalse(f.first().isBlocked());
        final Edge right = new Edge(f.b);
        right.setSide(graph.layout.Side.RIGHT);
        final Edge left = new Edge(f.a);
        left.setPrevious(right);
        left.setSide(graph.layout.Side.LEFT);
        left.setAnchor(new Anchor(0, 10, 10, false));
        left.setEndpoint(new Endpoint(f.b, left.getAnchor(), left.getAnchor(), f.t));
        assertEquals(20, f.builder.endCost(left), 0);
        left.setSide(graph.layout.Side.TOP);
        assertEquals(0, f.builder.endCost(left), 0);
    }

    @Test
    public void selfLoopBendChargesReturningWithTooFewBends() {
        final Terminal loop = new Terminal(f.A, f.A);
        f.data.setEdgeInfo(loop, f.info);
        f.settings.selfLoopBendCost = 7;
        f.start(loop, new SelfLoopBendPenalty());
        assertEquals(7, f.stepTo(f.first(), f.a), 0);
        assertEquals(0, f.stepTo(f.first(), f.c), 0);
        final Edge last = (Edge) f.builder.route(f.context, Fixture.list(loop)).get(loop);
        assertSame(f.a, last.getNode());
        assertEquals(7, last.getCost(), 0);
    }

    @Test
    public void crossingChargesCrossingPiecesAlreadyPlaced() {
        final Terminal u = new Terminal(new graph.base.Node(), new graph.base.Node());
        f.b.getRegion().add(new Endpoint(f.b, new Anchor(12, 14, 0, true), new Anchor(12, 14, 10, true), u));
        f.settings.crossingCost = 2;
        f.start(new CrossingPenalty());
        final Edge e = f.first();
        assertEquals(2, f.step(e, f.c, new Anchor(15, 20, 10, true))[0], 0);
        assertSame(u, f.endpoints[0].crossingRecords.get(0).getOtherTerminal());
        assertEquals(0, f.step(e, f.c, new Anchor(10, 12, 10, true))[0], 0);
        assertEquals(2, f.stepTo(e, f.c), 0);
        final Anchor[] shared = {EdgeIntervals.getSharedInterval(f.b, f.c)};
        assertArrayEquals("no endpoint, no piece to cross", new double[1],
                f.builder.stepCosts(e, f.c, shared, new Endpoint[1], new double[1]), 0);
        f.settings.crossingCost = 0;
        f.start(new CrossingPenalty());
        assertEquals(0, f.stepTo(f.first(), f.c), 0);
        assertTrue(f.rs.getGraph().getCostListeners().isEmpty());
    }
}
