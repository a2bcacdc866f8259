package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GraphPointTest {
    @Test
    public void moveAndSelectionReachTheGraphListener() {
        RouteEdge graph = new RouteEdge();
        List<Object> sources = new ArrayList<>();
        List<Rectangle2D> areas = new ArrayList<>();
        graph.setListener((source, area) -> {
            sources.add(source);
            areas.add(area);
        });
        RouteGraph route = new RouteGraph(graph, null);
        GraphPoint bend = route.addBend(1, 1);
        bend.setPosition(3, 4);
        assertEquals(1, sources.size());
        assertSame(route, sources.get(0));
        assertTrue(areas.get(0).contains(1, 1) && areas.get(0).contains(3, 4));
        bend.setSelected(true);
        bend.setSelected(true);
        assertEquals(2, sources.size());
        assertSame(bend, sources.get(1));
    }

    @Test
    public void hitTestsAreStrictForNearAndInclusiveForBoxes() {
        GraphPoint point = new RouteGraph(null, null).addBend(0, 0);
        assertFalse(point.isNear(3, 4));
        assertTrue(point.isNear(4, 0));
        assertTrue(point.intersects(-2, -2, 2, 2));
        assertFalse(point.intersects(1, -2, 2, 2));
    }

    @Test
    public void handleLeavesTheCentreAndRestoresTheGraphics() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        Stroke stroke = new BasicStroke(3f);
        g.setStroke(stroke);
        g.setColor(Color.green);
        GraphPoint.paintHandle(g, 10, 10);
        assertEquals(0, image.getRGB(10, 10));
        assertEquals(Color.black.getRGB(), image.getRGB(7, 7));
        assertEquals(Color.green, g.getColor());
        assertSame(stroke, g.getStroke());
    }
}
