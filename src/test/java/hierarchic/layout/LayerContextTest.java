package hierarchic.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import graphs.base.EdgeMap;
import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import graphs.layout.PortKeys;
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

  @Test
  public void groupedEdgeTargetSortsLastAndItsRightSpanRanksFirst() {
    LayoutGraph g = new LayoutGraph();
    NodeMap lm = g.createNodeMap();
    Node s = g.createNode(), t1 = g.createNode(), t2 = g.createNode();
    lm.setInt(t1, 1);
    lm.setInt(t2, 1);
    Terminal st2 = g.createEdge(s, t2);
    Terminal st1 = g.createEdge(s, t1);
    EdgeMap groups = g.createEdgeMap();
    groups.set(st1, "g");
    g.addDataProvider(PortKeys.SOURCE_GROUP_KEY, groups);
    LayoutHelper helper = new LayerContext(null, null, g, lm, 2, null, null, null, null).layoutHelper;
    assertArrayEquals(new int[] {0, 1, 0}, helper.nodePosition);
    assertArrayEquals(new Terminal[] {st1, st2}, helper.edgeOrder);
  }
}
