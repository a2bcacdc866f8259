package ui.tree;

import static org.junit.Assert.*;

import app.routing.RouteEdge;
import b.k.Node;
import org.junit.Test;

public class NodeRecordTest {
	@Test
	public void findValueFallsBackToTheOwnersRecord() {
		RouteEdge g = new RouteEdge();
		NestingModel nesting = new NestingModel(g);
		Node a = g.createNode();
		Node c = nesting.createInnerGraph(a).createNode();
		nesting.recordOf(a).putValue("k", 1);
		NodeInfo info = nesting.recordOf(c).info();
		assertEquals(1, info.findValue("k"));
		assertNull(info.getValue("k"));
	}
}
