package ui.tree;

import static org.junit.Assert.*;

import app.routing.RouteEdge;
import b.k.NodeList;
import b.k.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;
import org.junit.Test;

public class GraphTreeModelTest {
	private final RouteEdge g = new RouteEdge();
	private final NestingModel nesting = new NestingModel(g);
	private final List log = new ArrayList();

	private Node node(b.k.Graph graph, String label) {
		Node node = graph.createNode();
		node.setLabel(label);
		return node;
	}

	private GraphTreeModel model(boolean sorted) {
		GraphTreeModel model = new GraphTreeModel(nesting, sorted);
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent event) {
				add("changed", event);
			}

			public void treeNodesInserted(TreeModelEvent event) {
				add("in", event);
			}

			public void treeNodesRemoved(TreeModelEvent event) {
				add("out", event);
			}

			public void treeStructureChanged(TreeModelEvent event) {
				add("struct", event);
			}
		});
		return model;
	}

	private void add(String kind, TreeModelEvent event) {
		StringBuilder text = new StringBuilder(kind);
		for (Object part : event.getPath()) {
			text.append(' ').append(part == g ? "g" : part);
		}
		log.add(text + " " + Arrays.toString(event.getChildIndices()));
	}

	@Test
	public void graphEventsBecomeTreeEvents() {
		Node a = node(g, "a"), x = node(g, "x");
		nesting.createInnerGraph(a);
		GraphTreeModel model = model(false);
		model.getChildCount(g);
		model.getChildCount(a);
		Node empty = g.createNode();
		nesting.groupNodes(new NodeList(x), a);
		g.removeNode(a);
		nesting.createInnerGraph(empty);
		g.removeNode(empty);
		assertEquals(Arrays.asList("in g [2]", "out g [1]", "in g a [0]",
				"out g a [0]", "in g [2]", "out g [0]", "out g [0]"), log);
		assertSame(g, x.graph());
	}

	@Test
	public void sortedMoveOfSeveralNodesCountsOnlyTheAnnouncedOnes() {
		Node grp = node(g, "grp"), zz = node(g, "zz"), aa = node(g, "aa");
		b.k.Graph inner = nesting.createInnerGraph(grp);
		Node m = node(inner, "m");
		GraphTreeModel model = model(true);
		JTree tree = new JTree(model);
		tree.expandPath(new TreePath(new Object[]{g, grp}));
		g.moveNodes(new NodeList(new b.k.NodeCursor(Arrays.asList(zz, aa))), inner);
		assertEquals(Arrays.asList("out g [2]", "out g [0]", "in g grp [1]", "in g grp [0]"), log);
		List shown = new ArrayList(), held = new ArrayList();
		for (int i = 0; i < 3; i++) {
			shown.add(tree.getPathForRow(i + 2).getLastPathComponent());
			held.add(model.getChild(grp, i));
		}
		assertEquals(Arrays.asList(aa, m, zz), shown);
		assertEquals(shown, held);
		assertEquals(5, tree.getRowCount());
	}

	@Test
	public void movedGroupReannouncesItsContentsAtTheirIndices() {
		Node a = node(g, "a"), t = node(g, "t");
		b.k.Graph inner = nesting.createInnerGraph(a);
		node(inner, "c");
		node(inner, "d");
		model(false).getChildCount(g);
		g.moveNodes(new NodeList(a), nesting.createInnerGraph(t));
		assertEquals(Arrays.asList("out g [0]", "in g t [0]", "in g t a [0]", "in g t a [1]"), log);
	}

	@Test
	public void batchesDeliverOneEventOrOneStructureChange() {
		model(false).getChildCount(g);
		g.beginBatch();
		g.beginBatch();
		g.createNode();
		g.endBatch();
		assertEquals(0, log.size());
		g.endBatch();
		g.beginBatch();
		g.createNode();
		g.createNode();
		g.endBatch();
		assertEquals(Arrays.asList("in g [0]", "struct g []"), log);

		log.clear();
		b.k.Graph deep = nesting.createInnerGraph(node(nesting.createInnerGraph(node(g, "a")), "c"));
		for (int count : new int[]{2, 501}) {
			g.beginBatch();
			for (int i = 0; i < count; i++) {
				deep.createNode();
			}
			g.endBatch();
		}
		assertEquals(Arrays.asList("in g [3]", "in g a [0]", "struct g a []", "struct g []"), log);
	}

	@Test
	public void sortedModelOrdersByString() {
		node(g, "b");
		node(g, "a");
		assertEquals("a", model(true).getChild(g, 0).toString());
		assertEquals("b", model(false).getChild(g, 0).toString());
	}
}
