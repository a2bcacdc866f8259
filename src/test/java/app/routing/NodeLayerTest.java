package app.routing;

import static org.junit.Assert.assertEquals;

import b.geom.Point;
import b.graph.NodeChain;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class NodeLayerTest {
    @Test
    public void paintsTheChainAndThePendingNodeOnTop() {
        NodeLayer layer = new NodeLayer();
        layer.pendingNode = new Point(25, 5);
        layer.highlight = true;
        NodeChain chain = new NodeChain();
        chain.add(new Point(5, 5));
        chain.add(new Point(15, 5));
        Paintable painter = layer.painterFor(chain, new Rectangle(0, 0, 20, 10), null, null);
        BufferedImage image = new BufferedImage(30, 10, BufferedImage.TYPE_INT_ARGB);
        painter.paint(image.createGraphics());
        assertEquals(Color.black.getRGB(), image.getRGB(2, 2));
        assertEquals(Color.black.getRGB(), image.getRGB(12, 2));
        assertEquals(Color.red.getRGB(), image.getRGB(22, 2));
        assertEquals(new Rectangle(0, 0, 30, 10), painter.getBounds());
        layer.highlight = false;
        assertEquals(new Rectangle(0, 0, 20, 10), painter.getBounds());
    }
}
