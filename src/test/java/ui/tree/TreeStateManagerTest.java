package ui.tree;

import static org.junit.Assert.*;

import app.routing.RouteEdge;
import b.f.m.GroupingKeys;
import b.k.DataProvider;
import b.k.Node;
import org.junit.Before;
import org.junit.Test;

public class TreeStateManagerTest {
	static class Renderer implements NodeRenderer {
		boolean active;
		int calls;
		final b.a.Attachment attachment = new b.a.Attachment();

		Renderer(boolean active) {
			this.active = active;
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean on) {
			active = on;
			calls++;
		}

		public b.a.Attachment getAttachment() {
			return attachment;
		}
	}

	private final RouteEdge g = new RouteEdge();
	private final NestingModel nesting = new NestingModel(g);
	private final Node a = g.createNode(), leaf = g.createNode(), d = g.createNode();
	private final Renderer ra = new Renderer(true), rb = new Renderer(false);
	private final DataProvider p0 = b.h.DataMaps.createDataMap();
	private Node c;

	@Before
	public void setUp() {
		c = nesting.createInnerGraph(a).createNode();
		nesting.createInnerGraph(d);
		g.getNodeView(a).setRenderer(ra);
		g.getNodeView(leaf).setRenderer(rb);
		g.addProvider(GroupingKeys.SELECTION_KEY, p0);
	}

	@Test
	public void endUpdateInstallsNestingProvidersAndSaveExpansionStateRestores() {
		TreeStateManager manager = new TreeStateManager(g);
		manager.endUpdate();
		assertTrue(g.getProvider(GroupingKeys.SELECTION_KEY).getBool(a));
		assertFalse(g.getProvider(GroupingKeys.SELECTION_KEY).getBool(leaf));
		assertSame(c, g.getProvider(GroupingKeys.EXPANSION_KEY).get(c));
		assertSame(a, g.getProvider(GroupingKeys.FOCUS_KEY).get(c));
		assertSame(ra.attachment, g.getProvider(GroupingKeys.LISTENER_KEY).get(a));
		assertSame(g.getNodeView(a), g.getProvider(GroupingKeys.DISPATCHER_KEY).get(a));
		assertFalse(ra.active || rb.active);

		manager.saveExpansionState();
		assertSame(p0, g.getProvider(GroupingKeys.SELECTION_KEY));
		for (Object key : new Object[]{GroupingKeys.EXPANSION_KEY, GroupingKeys.FOCUS_KEY, GroupingKeys.LISTENER_KEY, GroupingKeys.DISPATCHER_KEY}) {
			assertNull(g.getProvider(key));
		}
		assertTrue(ra.active);
		assertFalse(rb.active);
	}

	@Test
	public void enabledRestrictsSelectionToGroupsWithChildren() {
		TreeStateManager manager = new TreeStateManager(g);
		manager.setEnabled(true);
		manager.endUpdate();
		assertTrue(g.getProvider(GroupingKeys.SELECTION_KEY).getBool(a));
		assertFalse(g.getProvider(GroupingKeys.SELECTION_KEY).getBool(d));
		manager.saveExpansionState();
		manager.setEnabled(false);
		manager.endUpdate();
		assertTrue(g.getProvider(GroupingKeys.SELECTION_KEY).getBool(d));
	}

	@Test
	public void refreshNodesWalksTheNodesOfTheNesting() {
		RouteEdge inner = (RouteEdge) c.graph();
		Renderer rc = new Renderer(true);
		inner.getNodeView(c).setRenderer(rc);
		new TreeStateManager(inner).refreshNodes();
		assertEquals(2, rc.calls);
	}

	@Test
	public void withoutNestingOnlyRefreshNodesActs() {
		RouteEdge plain = new RouteEdge();
		Renderer r = new Renderer(true);
		plain.getNodeView(plain.createNode()).setRenderer(r);
		plain.addProvider(GroupingKeys.SELECTION_KEY, p0);
		TreeStateManager manager = new TreeStateManager(plain);
		manager.endUpdate();
		assertSame(p0, plain.getProvider(GroupingKeys.SELECTION_KEY));
		assertNull(plain.getProvider(GroupingKeys.DISPATCHER_KEY));
		assertEquals(0, r.calls);
		manager.refreshNodes();
		assertEquals(2, r.calls);
		assertTrue(r.active);
	}
}
