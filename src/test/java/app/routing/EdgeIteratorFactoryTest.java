package app.routing;

import static org.junit.Assert.assertEquals;

import app.routing.hierarchy.Hierarchy;
import b.k.Node;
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
        Node a = graph.createNode();
        Node child = graph.createNode();
        Node c = graph.createNode();
        new Hierarchy(graph).setParent(child, a);
        b.k.Edge e1 = graph.createEdge(a, c);
        b.k.Edge e2 = graph.createEdge(a, child);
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
