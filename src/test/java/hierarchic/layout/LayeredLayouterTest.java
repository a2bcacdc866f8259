package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import graphs.base.EdgeMap;
import graphs.base.Node;
import graphs.base.Terminal;
import graphs.geom.Point;
import graphs.layout.Attachment;
import graphs.layout.LayoutGraph;
import java.util.List;
import org.junit.Test;

public class LayeredLayouterTest {
  static void assertPoint(double x, double y, Point p) {
    assertEquals(x, p.getX(), 0);
    assertEquals(y, p.getY(), 0);
  }

  @Test
  public void placesNodesOnTheLayerGrid() {
    LayoutGraph g = new LayoutGraph();
    Node a = g.createNode(), b = g.createNode(), c = g.createNode();
    Terminal ab = g.createEdge(a, b);
    Terminal bc = g.createEdge(b, c);
    g.createEdge(c, a);
    EdgeMap candidates = g.createEdgeMap();
    candidates.set(ab, List.of(new Attachment((byte) 4, 3, 4)));
    g.addDataProvider(Attachment.SOURCE_CANDIDATES_KEY, candidates);
    new LayeredLayouter().doLayout(g);
    assertPoint(0, 0, g.positionOf(c));
    assertPoint(0, 1, g.positionOf(a));
    assertPoint(1, 1, g.positionOf(b));
    assertSame(b, bc.source());
    assertPoint(3, 4, g.getSourcePortOffset(ab));
  }
}
