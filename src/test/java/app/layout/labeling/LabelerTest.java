package app.layout.labeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import diagram.geom.OrientedBox;
import diagram.graph.Node;
import diagram.layout.DefaultNodeLabelLayout;
import diagram.layout.LayoutGraph;
import diagram.layout.SimpleNodeLayout;
import java.util.HashMap;
import org.junit.Test;

public class LabelerTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Node v = node(0, 0, 30, 30);
    private final DefaultNodeLabelLayout a = label(v);
    private final DefaultNodeLabelLayout b = label(v);

    private Node node(double x, double y, double w, double h) {
        Node n = g.createNode();
        g.setNodeLayout(n, new SimpleNodeLayout(x, y, w, h));
        return n;
    }

    private DefaultNodeLabelLayout label(Node n) {
        DefaultNodeLabelLayout l = new DefaultNodeLabelLayout();
        l.setBox(box(0, 0));
        g.addNodeLabel(n, l);
        return l;
    }

    private static OrientedBox box(double x, double y) {
        return new OrientedBox(x, y, 20, 10, 0, -1);
    }

    private static void assertBox(double x, double y, OrientedBox actual) {
        assertTrue(OrientedBox.almostEqual(box(x, y), actual, 1e-9));
    }

    private int slotOfB() {
        LabelEntry[] entries = new Labeler().label(g);
        assertEquals(b, entries[1].label);
        return LabelState.getSlot(entries[1].state);
    }

    @Test
    public void keepsFirstLabelAndMovesSecondBelowNode() {
        LabelEntry[] entries = new Labeler().label(g);
        assertEquals(2, entries.length);
        assertEquals(0, LabelState.getSlot(entries[0].state));
        assertEquals(2, LabelState.getSlot(entries[1].state));
        assertBox(0, 0, a.getBox());
        assertBox(0, 44, b.getBox());
    }

    @Test
    public void candidateTouchingChosenBoxIsNoConflict() {
        a.setModelParameter(new double[] {20, 0, 0, -1});
        assertEquals(0, slotOfB());
    }

    @Test
    public void otherNodeBlocksCandidates() {
        node(-30, 36, 100, 10);
        assertEquals(7, slotOfB());
        assertBox(-24, 0, b.getBox());
    }

    @Test
    public void edgeLabelPositionBlocksCandidate() {
        Node w = node(200, 200, 10, 10);
        g.addEdgeLabel(g.createEdge(v, w), () -> box(0, 44));
        assertEquals(4, slotOfB());
    }

    @Test
    public void labelWithoutModelIsPlacedOnTheRing() {
        b.setLabelModel(null);
        assertEquals(2, slotOfB());
        assertBox(0, 44, b.getBox());
        assertNull(b.getModelParameter());
    }

    @Test
    public void selectionFiltersLabels() {
        Labeler labeler = new Labeler();
        labeler.selection = new HashMap<>();
        labeler.selection.put(a, Boolean.TRUE);
        labeler.selection.put(b, null);
        LabelEntry[] entries = labeler.label(g);
        assertEquals(1, entries.length);
        assertEquals(a, entries[0].label);
        assertNull(b.getModelParameter());
    }
}
