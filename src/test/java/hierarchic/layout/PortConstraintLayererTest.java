package hierarchic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graphs.base.DataProvider;
import graphs.base.EdgeMap;
import graphs.base.Node;
import graphs.base.Terminal;
import graphs.layout.Attachment;
import graphs.layout.LayoutGraph;
import graphs.layout.PortConstraint;
import graphs.layout.PortKeys;
import graphs.layout.PortSideLayouter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PortConstraintLayererTest {
  private final LayoutGraph g = new LayoutGraph();
  private final Node s = g.createNode(), t = g.createNode();
  private final Terminal st = g.createEdge(s, t), ts = g.createEdge(t, s);
  /** Per core run: the two port providers, then the source and target constraint of each edge. */
  private final List<Object> seen = new ArrayList<>();

  private void run(int portSide) {
    PortConstraintLayerer stage = new PortConstraintLayerer();
    stage.setCoreLayouter(new PortSideLayouter() {
      public byte getPortSide() {
        return (byte) portSide;
      }

      public boolean canLayout(LayoutGraph graph) {
        return true;
      }

      public void doLayout(LayoutGraph graph) {
        DataProvider sp = graph.getDataProvider(PortKeys.SOURCE_PORT_KEY);
        DataProvider tp = graph.getDataProvider(PortKeys.TARGET_PORT_KEY);
        seen.add(sp);
        seen.add(tp);
        for (Terminal e : List.of(st, ts)) {
          seen.add(sp == null ? null : sp.get(e));
          seen.add(tp == null ? null : tp.get(e));
        }
      }
    });
    stage.doLayout(g);
  }

  private EdgeMap register(Object key) {
    EdgeMap map = g.createEdgeMap();
    g.addDataProvider(key, map);
    return map;
  }

  @Test
  public void singleCandidatesBecomeTemporaryConstraints() {
    EdgeMap candidates = register(Attachment.SOURCE_CANDIDATES_KEY);
    candidates.set(st, List.of(new Attachment((byte) 4, 3, 4)));
    candidates.set(ts, List.of(new Attachment((byte) 4), new Attachment((byte) 8)));
    EdgeMap targetPorts = register(PortKeys.TARGET_PORT_KEY);
    PortConstraint pc = new PortConstraint((byte) 1, false);
    targetPorts.set(st, pc);
    run(0);
    PortConstraint source = (PortConstraint) seen.get(2);
    assertEquals(4, source.getSide());
    assertTrue(source.isStrong());
    assertSame(pc, seen.get(3));
    assertNull(seen.get(4));
    assertNull(seen.get(5));
    LayeredLayouterTest.assertPoint(3, 4, g.getSourcePortOffset(st));
    assertNull(g.getDataProvider(PortKeys.SOURCE_PORT_KEY));
    assertSame(targetPorts, g.getDataProvider(PortKeys.TARGET_PORT_KEY));
  }

  @Test
  public void withoutCandidatesTheCoreRunsOnceWithoutPortProviders() {
    run(0);
    assertEquals(6, seen.size());
    assertNull(seen.get(0));
    assertNull(seen.get(1));
  }

  @Test
  public void candidateWithoutSideTakesTheCorePortSide() {
    register(Attachment.TARGET_CANDIDATES_KEY).set(st, List.of(new Attachment((byte) 0)));
    run(8);
    PortConstraint target = (PortConstraint) seen.get(3);
    assertEquals(8, target.getSide());
    assertFalse(target.isStrong());
  }
}
