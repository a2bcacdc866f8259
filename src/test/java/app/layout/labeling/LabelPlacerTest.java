package app.layout.labeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import diagram.geom.Bounds;
import diagram.geom.OrientedBox;
import diagram.geom.Size;
import diagram.graph.NodeChain;
import diagram.graph.Node;
import diagram.layout.DefaultNodeLabelLayout;
import diagram.layout.FreeLabelModel;
import diagram.layout.LabelCandidate;
import diagram.layout.LabelModel;
import diagram.layout.LayoutGraph;
import diagram.layout.NodeLabelCandidate;
import diagram.layout.NodeLabelLayout;
import diagram.layout.NodeLayout;
import diagram.layout.SimpleNodeLayout;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class LabelPlacerTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Node v = g.createNode();
    private final DefaultNodeLabelLayout a = new DefaultNodeLabelLayout();

    {
        g.setNodeLayout(v, new SimpleNodeLayout(0, 0, 30, 30));
        a.setBox(new OrientedBox(0, 0, 20, 10, 0, -1));
    }

    /** Four boxes at offsets (0|40, 0|40) from the node corner; parameter p is 0..3. */
    static class CornerModel implements LabelModel {
        public Object getDefaultParameter() {
            return 0;
        }

        public OrientedBox getLabelBox(Size size, NodeLayout n, Object p) {
            int i = (Integer) p;
            return new OrientedBox(n.getX() + 40 * (i & 1), n.getY() + 40 * (i >> 1), size.width, size.height, 0, -1);
        }

        public Object createParameter(OrientedBox box, NodeLayout n) {
            int best = 0;
            for (int i = 1; i < 4; i++) {
                if (distance(box, getLabelBox(box.getSize(), n, i)) < distance(box, getLabelBox(box.getSize(), n, best))) {
                    best = i;
                }
            }
            return best;
        }

        private static double distance(OrientedBox p, OrientedBox q) {
            return Math.hypot(p.getAnchorX() - q.getAnchorX(), p.getAnchorY() - q.getAnchorY());
        }

        public NodeChain getCandidates(NodeLabelLayout label, NodeLayout n) {
            NodeChain candidates = new NodeChain();
            for (int i = 0; i < 4; i++) {
                candidates.add(new NodeLabelCandidate(getLabelBox(label.getBox().getSize(), n, i), i, label, false));
            }
            return candidates;
        }
    }

    @Test
    public void ringLiesFourUnitsOutsideNode() {
        NodeChain ring = LabelPlacer.placeLabels(g, v, a, null, false);
        assertEquals(16, ring.size());
        for (Object c : ring) {
            Bounds b = ((LabelCandidate) c).getBox().getBounds();
            double gap = Math.max(Math.max(-(b.y + b.height), b.y - 30), Math.max(-(b.x + b.width), b.x - 30));
            assertEquals(4, gap, 1e-9);
        }
        NodeChain all = LabelPlacer.placeLabels(g, v, a, null, true);
        assertEquals(17, all.size());
        assertTrue(OrientedBox.almostEqual(a.getBox(), ((LabelCandidate) all.get(0)).getBox(), 1e-9));
    }

    @Test
    public void discreteModelGivesOwnOrMappedAuxCandidates() {
        a.setLabelModel(new CornerModel());
        assertEquals(4, LabelPlacer.placeLabels(g, v, a, null, false).size());
        NodeChain mapped = LabelPlacer.placeLabels(g, v, a, new FreeLabelModel(), false);
        assertEquals(16, mapped.size());
        Set<Object> parameters = new HashSet<>();
        for (Object c : mapped) {
            parameters.add(((LabelCandidate) c).getParameter());
        }
        assertEquals(Set.of(0, 1, 2, 3), parameters);
    }
}
