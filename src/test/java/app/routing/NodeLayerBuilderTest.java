package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.k.Node;
import org.junit.Test;

public class NodeLayerBuilderTest {
    @Test
    public void collectLeavesFindersForUnplacedNeighbours() {
        RouteEdge graph = new RouteEdge();
        Node a = graph.createNode();
        Node placed = graph.createNode();
        Node c = graph.createNode();
        graph.createEdge(a, placed);
        graph.createEdge(c, a);
        NodeLayerBuilder builder = new NodeLayerBuilder(graph);
        builder.placed.add(a);
        builder.placed.add(placed);
        assertFalse(builder.collect(a));
        assertEquals(2, builder.candidates.size());
        PairFinder pair = (PairFinder) builder.candidates.get(0);
        assertSame(a, pair.first);
        assertSame(c, pair.second);
        assertSame(c, ((SingleFinder) builder.candidates.get(1)).node);

        builder.candidates.clear();
        builder.placed.add(c);
        assertTrue(builder.collect(a));
        assertTrue(builder.candidates.isEmpty());
    }
}
