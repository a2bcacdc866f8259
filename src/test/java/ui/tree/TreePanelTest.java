package ui.tree;

import static org.junit.Assert.*;

import app.routing.RouteEdge;
import b.k.Node;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.swing.tree.TreePath;
import org.junit.Test;

public class TreePanelTest {
	static {
		System.setProperty("java.awt.headless", "true");
	}

	private static Set paths(Object... paths) {
		return new HashSet(Arrays.asList(paths));
	}

	@Test
	public void treeSelectionFollowsTheGraphsAndIsDragged() throws Exception {
		RouteEdge g = new RouteEdge();
		NestingModel nesting = new NestingModel(g);
		Node a = g.createNode(), x = g.createNode(), z = g.createNode();
		RouteEdge inner = nesting.createInnerGraph(a);
		Node y = inner.createNode();
		g.setSelected(x, true);
		inner.setSelected(y, true);
		TreePanel panel = new TreePanel(nesting, false);
		TreePath gx = new TreePath(new Object[]{g, x}), gay = new TreePath(new Object[]{g, a, y});
		assertEquals(paths(gx, gay), paths((Object[]) panel.tree.getSelectionPaths()));

		g.setSelected(z, true);
		g.setCurrentView(null);
		TreePath[] selected = panel.tree.getSelectionPaths();
		assertEquals(paths(gx, gay, new TreePath(new Object[]{g, z})), paths((Object[]) selected));

		assertArrayEquals(selected, (Object[]) panel.dragPayload().getTransferData(TreePathTransferable.flavor));
		try {
			panel.dragPayload().getTransferData(DataFlavor.stringFlavor);
			fail();
		} catch (UnsupportedFlavorException expected) {
		}
	}
}
