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
  /** Records the offsets it reads and the distances passed on; throws when fail is set. */
  static class Recorder implements CoordinateAssigner {
    final List<Object> calls = new ArrayList<>();
    Node node;
    boolean fail;

    public void assignCoordinates(LayoutGraph g, NodeList[] layers, DataProvider offsets) {
      calls.add(g.getDataProvider(TOP_OFFSET_KEY).getDouble(node));
      calls.add(g.getDataProvider(BOTTOM_OFFSET_KEY).getDouble(node));
      if (fail) {
        throw new IllegalStateException();
      }
    }

    public void setLayerMap(NodeMap layerMap) {
    }

    public void setMinimumDistance(double d) {
      calls.add("min " + d);
    }

    public void setMinimumNodeDistance(double d) {
    }

    public void setMinimumEdgeDistance(double d) {
    }

    public void setMinimumLayerDistance(double d) {
      calls.add("layer " + d);
    }
  }

  private final LayoutGraph g = new LayoutGraph();
  private final Recorder delegate = new Recorder();
  private final NodeMap top = g.createNodeMap();

  private void setUpNode() {
    Node n = g.createNode();
    g.getLayout(n).setLocation(0, 10);
    g.getLayout(n).setHeight(20);
    g.setLabelLayouts(n, new NodeLabelLayout(new Bounds(0, 4, 1, 5)), new NodeLabelLayout(new Bounds(0, 25, 1, 10)));
    top.setDouble(n, 1.0);
    g.addDataProvider(CoordinateAssigner.TOP_OFFSET_KEY, top);
    delegate.node = n;
  }

  @Test
  public void delegateReadsLabelOffsetsAndProvidersComeBack() {
    setUpNode();
    new MinDistanceLayerer(delegate).assignCoordinates(g, new NodeList[0], null);
    assertEquals(List.of(7.0, 5.0), delegate.calls);
    assertSame(top, g.getDataProvider(CoordinateAssigner.TOP_OFFSET_KEY));
    assertNull(g.getDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY));
  }

  @Test
  public void providersComeBackWhenTheDelegateThrows() {
    setUpNode();
    delegate.fail = true;
    try {
      new MinDistanceLayerer(delegate).assignCoordinates(g, new NodeList[0], null);
      fail();
    } catch (IllegalStateException expected) {
      assertSame(top, g.getDataProvider(CoordinateAssigner.TOP_OFFSET_KEY));
      assertNull(g.getDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY));
    }
  }

  @Test
  public void negativeDistancesAreRefused() {
    MinDistanceLayerer layerer = new MinDistanceLayerer(delegate);
    layerer.setMinimumDistance(0);
    try {
      layerer.setMinimumLayerDistance(-1);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Minimum distance should be non-negative: -1.0", e.getMessage());
    }
    assertEquals(List.of("min 0.0"), delegate.calls);
  }
}
