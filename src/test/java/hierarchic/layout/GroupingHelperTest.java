package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.base.Node;
import graphs.base.NodeList;
import graphs.geom.Point;
import graphs.layout.LayoutGraph;
import org.junit.Test;

public class GroupingHelperTest {
  @Test
  public void shiftsEachGroupToItsAverageDepth() {
    LayoutGraph g = new LayoutGraph();
    Node u = g.createNode(), w = g.createNode();
    g.createNode();
    g.setPosition(u, new Point(5, 6));
    g.setPosition(w, new Point(7, 1));
    GroupingHelper helper = new GroupingHelper();
    helper.depths = new double[] {2, 4, 0};
    helper.positions = g;
    NodeList group = new NodeList();
    group.add(u);
    group.add(w);
    helper.place(new NodeList[] {group});
    LayeredLayouterTest.assertPoint(3, 6, g.positionOf(u));
    LayeredLayouterTest.assertPoint(5, 1, g.positionOf(w));
  }
}
