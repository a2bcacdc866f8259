package app.routing;

import static org.junit.Assert.assertEquals;

import app.routing.hierarchy.Hierarchy;
import b.k.e;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class EdgeIteratorFactoryTest {
    @Test
    public void itemsComeByLevelBothWaysAndSelectionFilters() {
        RouteEdge graph = new RouteEdge();
        e a = graph.B();
        e child = graph.B();
        e c = graph.B();
        new Hierarchy(graph).setParent(child, a);
        b.k.d e1 = graph.a(a, c);
        b.k.d e2 = graph.a(a, child);
        List<Object> forward = Arrays.asList(a, c, e1, child, e2);
        assertEquals(forward, list(graph.iterator(3, false)));
        List<Object> reverse = new ArrayList<>(forward);
        Collections.reverse(reverse);
        assertEquals(reverse, list(graph.iterator(3, true)));
        graph.setSelected(child, true);
        graph.setSelected(e2, true);
        assertEquals(Arrays.asList(child), list(graph.iterator(16, false)));
    }

    private static List<Object> list(Iterator iterator) {
        List<Object> items = new ArrayList<>();
        iterator.forEachRemaining(items::add);
        return items;
    }
}
