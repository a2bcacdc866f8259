package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.base.Node;
import graphs.layout.LayoutGraph;
import org.junit.Test;

public class HalfSpacingTest {
  @Test
  public void returnsHalfTheNodeSpacing() {
    LayoutGraph g = new LayoutGraph();
    Node n = g.createNode();
    g.setSpacing(n, 7);
    assertEquals(3.5, new HalfSpacing().getDouble(n), 0);
  }
}
