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
  /** Records its runs and the source and target constraint of each edge (null without a map). */
  static class Core implements PortSideLayouter {
    final byte side;
    final List<Object> seen = new ArrayList<>();
    List<Terminal> edges;
    int runs;
    DataProvider sp;
    DataProvider tp;

    Core(int side) {
      this.side = (byte) side;
    }

    public byte getPortSide() {
      return side;
    }

    public boolean canLayout(LayoutGraph graph) {
      return true;
    }

    public void doLayout(LayoutGraph graph) {
      runs++;
      sp = graph.getDataProvider(PortKeys.SOURCE_PORT_KEY);
      tp = graph.getDataProvider(PortKeys.TARGET_PORT_KEY);
      for (Terminal e : edges) {
        seen.add(sp == null ? null : sp.get(e));
        seen.add(tp == null ? null : tp.get(e));
      }
    }
  }

  private final LayoutGraph g = new LayoutGraph();
  private final Node s = g.createNode(), t = g.createNode();
  private final Terminal st = g.createEdge(s, t), ts = g.createEdge(t, s);

  private PortConstraintLayerer stage(Core core) {
    core.edges = List.of(st, ts);
    PortConstraintLayerer stage = new PortConstraintLayerer();
    stage.setCoreLayouter(core);
    return stage;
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
    Core core = new Core(0);
    stage(core).doLayout(g);
    PortConstraint source = (PortConstraint) core.seen.get(0);
    assertEquals(4, source.getSide());
    assertTrue(source.isStrong());
    assertSame(pc, core.seen.get(1));
    assertNull(core.seen.get(2));
    assertNull(core.seen.get(3));
    assertEquals(3, g.getSourcePortOffset(st).getX(), 0);
    assertEquals(4, g.getSourcePortOffset(st).getY(), 0);
    assertNull(g.getDataProvider(PortKeys.SOURCE_PORT_KEY));
    assertSame(targetPorts, g.getDataProvider(PortKeys.TARGET_PORT_KEY));
  }

  @Test
  public void withoutCandidatesTheCoreRunsOnceUnchanged() {
    Core core = new Core(0);
    stage(core).doLayout(g);
    assertEquals(1, core.runs);
    assertNull(core.sp);
    assertNull(core.tp);
  }

  @Test
  public void candidateWithoutSideTakesTheCorePortSide() {
    register(Attachment.TARGET_CANDIDATES_KEY).set(st, List.of(new Attachment((byte) 0)));
    Core core = new Core(8);
    stage(core).doLayout(g);
    PortConstraint target = (PortConstraint) core.seen.get(1);
    assertEquals(8, target.getSide());
    assertFalse(target.isStrong());
  }
}
