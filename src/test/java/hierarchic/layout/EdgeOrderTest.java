package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import org.junit.Test;

public class EdgeOrderTest {
  @Test
  public void comparesSourceThenGroupThenOrderThenTarget() {
    LayoutGraph g = new LayoutGraph();
    Node s = g.createNode(), t = g.createNode(), u = g.createNode();
    Terminal st = g.createEdge(s, t), su = g.createEdge(s, u);
    NodeMap lm = g.createNodeMap();
    lm.setInt(t, 1);
    lm.setInt(u, 1);
    LayoutHelper helper = new LayoutHelper();
    helper.prepare(g, lm, 2);
    EdgeOrder order = new EdgeOrder(helper);
    assertEquals(-1, order.compare(st, su));
    helper.sourceOrder[1] = 5;
    assertEquals(1, order.compare(st, su));
    helper.sourceOrder[0] = 7;
    assertEquals(1, order.compare(st, su));
    helper.sourceGroup[0] = 1;
    assertEquals(1, order.compare(st, su));
    helper.prepare(g, lm, 2);
    helper.sourceOrder[1] = -3;
    assertEquals(-1, order.compare(st, su));
    assertEquals(0, order.compare(st, st));
  }
}
