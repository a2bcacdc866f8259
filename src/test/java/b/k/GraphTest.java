package b.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GraphTest {
    @Test
    public void removalFiresAroundDroppingTheNodeAndItsEdges() {
        y graph = new y();
        e first = graph.B();
        graph.a(first, graph.B());
        List<String> events = new ArrayList<>();
        graph.b(event -> events.add(event.a() + ":" + graph.contains((e) event.b())));
        graph.i(first);
        assertEquals(Arrays.asList("2:true", "3:false"), events);
        assertEquals(0, graph.edgeCount());
        assertEquals(1, graph.nodeCount());
    }

    @Test
    public void moveFiresOnceFromTheSourceGraph() {
        y source = new y();
        y target = new y();
        e first = source.B();
        source.a(first, source.B());
        List<l> events = new ArrayList<>();
        source.b(events::add);
        target.b(events::add);
        source.moveNodes(new N(source.p()), target);
        assertEquals(1, events.size());
        assertEquals(11, events.get(0).a());
        assertSame(source, events.get(0).c());
        assertSame(target, first.o());
        assertEquals(0, source.edgeCount());
        target.moveNodes(new N(first), target);
        assertEquals(1, events.size());
    }
}
