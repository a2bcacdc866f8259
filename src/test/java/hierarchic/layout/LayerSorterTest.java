package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.base.Node;
import graphs.base.NodeList;
import graphs.layout.LayoutGraph;
import java.util.Arrays;
import org.junit.Test;

public class LayerSorterTest {
  @Test
  public void nodesFollowTheirLeftmostPredecessor() {
    LayoutGraph g = new LayoutGraph();
    Node a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode(), e = g.createNode();
    g.createEdge(b, c);
    g.createEdge(a, d);
    NodeList[] layers = {new NodeList(), new NodeList()};
    layers[0].addAll(Arrays.asList(a, b));
    layers[1].addAll(Arrays.asList(c, e, d));
    new LayerSorter().sort(g, layers);
    assertEquals(Arrays.asList(a, b), layers[0]);
    assertEquals(Arrays.asList(d, c, e), layers[1]);
  }
}
