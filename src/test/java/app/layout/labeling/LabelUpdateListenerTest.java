package app.layout.labeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import diagram.geom.OrientedBox;
import diagram.graph.Node;
import diagram.graph.Terminal;
import diagram.layout.DefaultNodeLabelLayout;
import diagram.layout.EdgeLabelLayout;
import diagram.layout.GroupKeys;
import diagram.layout.LabelCandidate;
import diagram.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LabelUpdateListenerTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Node s = g.createNode(), t = g.createNode();
    private final Terminal e1 = g.createEdge(s, t), e2 = g.createEdge(s, t);
    private final OrientedBox box = new OrientedBox(0, 0, 20, 10, 0, -1);
    private final EdgeLabelLayout label = () -> box;
    private final LabelCandidate candidate = new LabelCandidate(box, null, label, true);
    private final List<Object> marked = new ArrayList<>();

    {
        g.addEdgeLabel(e1, label);
    }

    private LabelUpdateListener listener(boolean restricted) {
        return new LabelUpdateListener(g, restricted, (key, value) -> marked.add(key));
    }

    @Test
    public void marksEqualBoxOnAnotherEdgeOnly() {
        LabelUpdateListener l = listener(false);
        l.onChange(candidate, new LabelPosition(box, e1));
        l.onChange(candidate, new LabelPosition(new OrientedBox(0.01, 0, 20, 10, 0, -1), e2));
        assertTrue(marked.isEmpty());
        l.onChange(candidate, new LabelPosition(box, e2));
        assertEquals(List.of(candidate), marked);
    }

    @Test
    public void restrictedIgnoresOnlyEdgesOfSameSourceGroup() {
        Object group = new Object();
        g.addDataProvider(GroupKeys.SOURCE_GROUP_KEY, e -> group);
        g.addDataProvider(GroupKeys.TARGET_GROUP_KEY, e -> null);
        listener(true).onChange(candidate, new LabelPosition(box, e2));
        assertTrue(marked.isEmpty());
        LabelCandidate ofNodeLabel = new LabelCandidate(box, null, new DefaultNodeLabelLayout(), false);
        listener(true).onChange(ofNodeLabel, new LabelPosition(box, e2));
        assertEquals(List.of(ofNodeLabel), marked);
    }

    @Test
    public void checksInterruptOnceEvery21Changes() {
        LabelUpdateListener l = listener(false);
        Thread.currentThread().interrupt();
        try {
            for (int i = 0; i < 20; i++) {
                l.onChange(null, null);
            }
            assertThrows(IllegalStateException.class, () -> l.onChange(null, null));
        } finally {
            Thread.interrupted();
        }
    }
}
