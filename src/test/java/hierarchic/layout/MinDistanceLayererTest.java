package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import graphs.base.DataProvider;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.geom.Bounds;
import graphs.layout.LayoutGraph;
import graphs.layout.NodeLabelLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MinDistanceLayererTest {
  /** Records the offsets of node 0 and the distances passed on; throws after reading if fail. */
  static class Recorder implements CoordinateAssigner {
    final List<Object> calls = new ArrayList<>();
    boolean fail;

    public void assignCoordinates(LayoutGraph g, NodeList[] layers, DataProvider offsets) {
      Node n = g.nodes().node();
      calls.add(g.getDataProvider(TOP_OFFSET_KEY).getDouble(n));
      calls.add(g.getDataProvider(BOTTOM_OFFSET_KEY).getDouble(n));
      if (fail) {
        throw new IllegalStateException();
      }
    }

    public void setLayerMap(NodeMap layerMap) {
    }

    public void setMinimumDistance(double d) {
      calls.add(d);
    }

    public void setMinimumNodeDistance(double d) {
    }

    public void setMinimumEdgeDistance(double d) {
    }

    public void setMinimumLayerDistance(double d) {
      calls.add(d);
    }
  }

  @Test
  public void delegateReadsLabelOffsetsAndProvidersComeBackEvenOnFailure() {
    LayoutGraph g = new LayoutGraph();
    Node n = g.createNode();
    g.getLayout(n).setLocation(0, 10);
    g.getLayout(n).setHeight(20);
    g.setLabelLayouts(n, new NodeLabelLayout(new Bounds(0, 4, 1, 5)), new NodeLabelLayout(new Bounds(0, 25, 1, 10)));
    NodeMap top = g.createNodeMap();
    top.setDouble(n, 1.0);
    g.addDataProvider(CoordinateAssigner.TOP_OFFSET_KEY, top);
    Recorder delegate = new Recorder();
    MinDistanceLayerer layerer = new MinDistanceLayerer(delegate);
    for (boolean fail : new boolean[] {false, true}) {
      delegate.fail = fail;
      try {
        layerer.assignCoordinates(g, new NodeList[0], null);
      } catch (IllegalStateException e) {
        assertEquals(true, fail);
      }
      assertEquals(List.of(7.0, 5.0), delegate.calls);
      assertSame(top, g.getDataProvider(CoordinateAssigner.TOP_OFFSET_KEY));
      assertNull(g.getDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY));
      delegate.calls.clear();
    }
  }

  @Test
  public void negativeDistancesAreRefused() {
    Recorder delegate = new Recorder();
    MinDistanceLayerer layerer = new MinDistanceLayerer(delegate);
    layerer.setMinimumDistance(0);
    try {
      layerer.setMinimumLayerDistance(-1);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Minimum distance should be non-negative: -1.0", e.getMessage());
    }
    assertEquals(List.of(0.0), delegate.calls);
  }
}
