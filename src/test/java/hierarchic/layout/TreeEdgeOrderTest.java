package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.base.Node;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import org.junit.Test;

public class TreeEdgeOrderTest {
  @Test
  public void comparesTheChosenSpanBoundDescending() {
    LayoutGraph g = new LayoutGraph();
    Node n = g.createNode();
    Terminal e0 = g.createEdge(n, n), e1 = g.createEdge(n, n);
    LayoutHelper helper = new LayoutHelper();
    helper.spans = new LayoutHelper.Spans(2);
    helper.spans.right[0] = new LayoutHelper.Span(0, 5);
    helper.spans.left[0] = new LayoutHelper.Span(2, 2);
    helper.spans.right[1] = new LayoutHelper.Span(1, 3);
    helper.spans.left[1] = new LayoutHelper.Span(4, 4);
    assertEquals(-1, new TreeEdgeOrder(helper, true, true).compare(e0, e1));
    assertEquals(1, new TreeEdgeOrder(helper, true, false).compare(e0, e1));
    assertEquals(1, new TreeEdgeOrder(helper, false, false).compare(e0, e1));
  }
}
