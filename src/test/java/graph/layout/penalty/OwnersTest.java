package graph.layout.penalty;

import graph.base.EdgeMap;
import graph.base.Terminal;
import graph.geom.Point;
import graph.layout.Attachment;
import graph.layout.PortConstraint;
import graph.layout.PortSide;
import graph.layout.segment.SegmentElement;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OwnersTest {
    @Test
    public void portFactoryMakesOnePortPerAllowedSide() {
        final PortFactory factory = new PortFactory(new Node(0, 0, 100, 50, null));
        final EdgeRouter router = new EdgeRouter();
        final Map<PortSide, Anchor> all = factory.createPorts(new Attachment(255, false, null), router);
        assertEquals(Fixture.list(PortSide.NORTH, PortSide.SOUTH, PortSide.EAST, PortSide.WEST), new ArrayList<>(all.keySet()));
        assertEquals(50, all.get(PortSide.SOUTH).getPosition(), 0);
        final Attachment fixed = new Attachment(1, true, new PortConstraint(1));
        router.addAttachment(true, fixed, new Point(40, 0));
        final Anchor north = factory.createPorts(fixed, router).get(PortSide.NORTH);
        assertEquals(40, north.getMin(), 0);
        assertEquals(40, north.getMax(), 0);
        assertEquals(0, north.getPosition(), 0);
    }

    @Test
    public void nodeFilterKeepsTerminalsWithASelectedEnd() {
        final graph.base.Node a = new graph.base.Node();
        final graph.base.Node b = new graph.base.Node();
        final Terminal ab = new Terminal(a, b);
        final Terminal bc = new Terminal(b, new graph.base.Node());
        final EdgeMap selection = new EdgeMap();
        selection.set(a, true);
        assertEquals(Fixture.list(ab), new NodeFilter().filter(Fixture.list(ab, bc), selection));
        assertEquals(Fixture.list(ab, bc), new NodeFilter().filter(Fixture.list(ab, bc), null));
    }

    @Test
    public void compositeMatcherPicksTheGetterByTheCondition() {
        final EdgeMap condition = new EdgeMap();
        condition.set("x", true);
        final CompositeMatcher m = new CompositeMatcher(condition, map("x", "p1"), map("y", "p2"), map("x", "s1"), null);
        assertEquals("p1", m.match("x", false));
        assertEquals("p2", m.match("y", false));
        assertEquals("s1", m.match("x", true));
        assertNull(m.match("y", true));
    }

    private static EdgeMap map(final Object key, final Object value) {
        final EdgeMap map = new EdgeMap();
        map.set(key, value);
        return map;
    }

    @Test
    public void segmentSorterSortsByAscendingIndex() {
        final SegmentElement one = () -> 1;
        final SegmentElement two = () -> 2;
        final SegmentElement three = () -> 3;
        final List<Object> elements = Fixture.list(three, one, two);
        new SegmentSorter().sort(elements);
        assertEquals(Fixture.list(one, two, three), elements);
    }
}
