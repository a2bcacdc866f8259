package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import graphs.base.DataProvider;
import graphs.base.EdgeMap;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.layout.LayoutGraph;
import graphs.layout.PortKeys;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GridLayererTest {
  @Test
  public void bucketsTheNodesTheLayererPlaced() {
    LayoutGraph g = new LayoutGraph(), h = new LayoutGraph();
    Node s = g.createNode(), t = g.createNode();
    EdgeMap ports = h.createEdgeMap();
    h.addDataProvider(PortKeys.TARGET_PORT_KEY, ports);
    LayeredLayouter owner = new LayeredLayouter();
    owner.graph = h;
    DataProvider[] kept = new DataProvider[1];
    NodeList[] layers = new GridLayerer(owner, (ctx, gr, lm, n, lc, sc, ni, ei, sp, tp, sg, tg) -> {
      lm.setInt(s, 2);
      lm.setInt(t, 0);
      kept[0] = tp;
    }).createLayers(g, g.createNodeMap(), 3);
    assertEquals(Arrays.asList(Arrays.asList(t), List.of(), Arrays.asList(s)), Arrays.asList(layers));
    assertSame(ports, kept[0]);
  }

  @Test
  public void layoutCallsGoToTheOwnerCore() {
    int[] runs = new int[1];
    LayeredLayouter owner = new LayeredLayouter() {
      boolean canLayoutCore(LayoutGraph graph) {
        return false;
      }

      void doLayoutCore(LayoutGraph graph) {
        runs[0]++;
      }
    };
    GridLayerer grid = new GridLayerer(owner, null);
    grid.doLayout(new LayoutGraph());
    assertEquals(1, runs[0]);
    assertFalse(new LayererAdapter(owner).canLayout(null));
  }
}
