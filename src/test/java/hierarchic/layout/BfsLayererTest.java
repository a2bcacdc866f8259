package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import graphs.base.EdgeList;
import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import hierarchic.layout.layering.Layers;
import java.util.Arrays;
import org.junit.Test;

public class BfsLayererTest {
  @Test
  public void assignsLayersByBfsAndReversesUpwardEdges() {
    LayoutGraph g = new LayoutGraph();
    Node d = g.createNode(), a = g.createNode(), b = g.createNode(), c = g.createNode();
    Node x = g.createNode(), y = g.createNode();
    g.createEdge(d, a);
    g.createEdge(a, b);
    g.createEdge(a, c);
    Terminal cb = g.createEdge(c, b);
    Terminal xy = g.createEdge(x, y);
    g.createEdge(y, x);
    NodeMap lm = g.createNodeMap();
    EdgeList hints = new EdgeList();
    hints.addEdge(cb);
    assertEquals(3, new BfsLayerer().assignLayers(g, lm, hints));
    int[] expected = {0, 1, 2, 2, 1, 0};
    Node[] nodes = {d, a, b, c, x, y};
    for (int i = 0; i < nodes.length; i++) {
      assertEquals(expected[i], lm.getInt(nodes[i]));
    }
    assertEquals(Arrays.asList(xy), hints);
    assertSame(y, xy.source());
    assertSame(c, cb.source());
  }

  @Test
  public void coreNodesStartTheSearch() {
    LayoutGraph g = new LayoutGraph();
    Node p = g.createNode(), q = g.createNode(), r = g.createNode();
    Terminal pq = g.createEdge(p, q), qr = g.createEdge(q, r);
    NodeMap core = g.createNodeMap();
    core.setBool(r, true);
    g.addDataProvider(BfsLayerer.CORE_NODES, core);
    NodeMap lm = g.createNodeMap();
    EdgeList hints = new EdgeList();
    assertEquals(3, new BfsLayerer().assignLayers(g, lm, hints));
    assertEquals(2, lm.getInt(p));
    assertEquals(Arrays.asList(pq, qr), hints);
  }

  @Test
  public void emptyGraphHasNoLayersAndKeepsHints() {
    LayoutGraph g = new LayoutGraph();
    LayoutGraph other = new LayoutGraph();
    EdgeList hints = new EdgeList();
    hints.addEdge(other.createEdge(other.createNode(), other.createNode()));
    assertEquals(0, new BfsLayerer().assignLayers(g, g.createNodeMap(), hints));
    assertEquals(1, hints.size());
  }

  @Test
  public void computeLayeringFillsLayersAndKeepsEdgeDirections() {
    LayoutGraph g = new LayoutGraph();
    Node s = g.createNode(), t = g.createNode(), u = g.createNode();
    g.createEdge(s, t);
    Terminal tu = g.createEdge(t, u);
    g.createEdge(u, s);
    Layers layers = new Layers();
    new BfsLayerer().computeLayering(g, layers, null);
    assertEquals(2, layers.size());
    assertEquals(Arrays.asList(u), layers.getLayer(0));
    assertEquals(Arrays.asList(s, t), layers.getLayer(1));
    assertSame(t, tu.source());
  }
}
