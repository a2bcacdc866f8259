package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;
import java.util.Arrays;
import org.junit.Test;

public class SubtreeLayererTest {
  @Test
  public void assignsLongestPathLayersAndSubtreeSizes() {
    LayoutGraph g = new LayoutGraph();
    Node r = g.createNode(), b = g.createNode(), a = g.createNode(), c = g.createNode();
    g.createEdge(r, a);
    g.createEdge(r, b);
    g.createEdge(b, c);
    NodeMap lm = g.createNodeMap(), sizes = g.createNodeMap();
    SubtreeLayerer layerer = new SubtreeLayerer();
    layerer.assignAll(g, lm, sizes);
    Node[] nodes = {r, b, a, c};
    int[] layers = {0, 1, 1, 2}, subtree = {4, 2, 1, 1};
    for (int i = 0; i < 4; i++) {
      assertEquals(layers[i], lm.getInt(nodes[i]));
      assertEquals(subtree[i], sizes.getInt(nodes[i]));
    }
    assertEquals(Arrays.asList(a, b), layerer.context.layerArray[1]);
    assertSame(sizes, layerer.context.subTreeSizeMap);
    assertEquals(3, layerer.context.layerCount);
  }
}
