package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.k.e;
import org.junit.Test;

public class NodeLayerBuilderTest {
    @Test
    public void collectLeavesFindersForUnplacedNeighbours() {
        RouteEdge graph = new RouteEdge();
        e a = graph.B();
        e placed = graph.B();
        e c = graph.B();
        graph.a(a, placed);
        graph.a(c, a);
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
