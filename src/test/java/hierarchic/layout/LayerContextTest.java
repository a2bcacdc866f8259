package hierarchic.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import org.junit.Test;

public class LayerContextTest {
  @Test
  public void helperOrdersLayersAndRanksEdges() {
    LayoutGraph g = new LayoutGraph();
    NodeMap lm = g.createNodeMap();
    Node[] n = new Node[5];
    for (int i = 0; i < 5; i++) {
      n[i] = g.createNode();
      lm.setInt(n[i], i < 2 ? 0 : 1);
    }
    Terminal bc = g.createEdge(n[1], n[2]);
    Terminal ad = g.createEdge(n[0], n[3]);
    LayerContext context = new LayerContext(null, null, g, lm, 2, null, null, null, null);
    assertArrayEquals(new int[] {0, 1, 2, 1, 0}, context.layoutHelper.nodePosition);
    assertArrayEquals(new Terminal[] {bc, ad}, context.layoutHelper.edgeOrder);
    assertNotNull(context.subTreeSizeMap);
  }
}
