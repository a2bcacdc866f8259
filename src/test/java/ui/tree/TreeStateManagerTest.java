package ui.tree;

import static org.junit.Assert.*;

import app.routing.RouteEdge;
import b.f.m.D;
import b.k.G;
import b.k.e;
import org.junit.Before;
import org.junit.Test;

public class TreeStateManagerTest {
	static class Renderer implements NodeRenderer {
		boolean active;
		int calls;
		final b.a.y attachment = new b.a.y();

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

		public b.a.y getAttachment() {
			return attachment;
		}
	}

	private final RouteEdge g = new RouteEdge();
	private final NestingModel nesting = new NestingModel(g);
	private final e a = g.B(), leaf = g.B(), d = g.B();
	private final Renderer ra = new Renderer(true), rb = new Renderer(false);
	private final G p0 = b.h.ae.b();
	private e c;

	@Before
	public void setUp() {
		c = nesting.createInnerGraph(a).B();
		nesting.createInnerGraph(d);
		g.getNodeView(a).setRenderer(ra);
		g.getNodeView(leaf).setRenderer(rb);
		g.addProvider(D.c, p0);
	}

	@Test
	public void endUpdateInstallsNestingProvidersAndSaveExpansionStateRestores() {
		TreeStateManager manager = new TreeStateManager(g);
		manager.endUpdate();
		assertTrue(g.getProvider(D.c).getBool(a));
		assertFalse(g.getProvider(D.c).getBool(leaf));
		assertSame(c, g.getProvider(D.d_2).get(c));
		assertSame(a, g.getProvider(D.b_3).get(c));
		assertSame(ra.attachment, g.getProvider(D.e).get(a));
		assertSame(g.getNodeView(a), g.getProvider(D.a).get(a));
		assertFalse(ra.active || rb.active);

		manager.saveExpansionState();
		assertSame(p0, g.getProvider(D.c));
		for (Object key : new Object[]{D.d_2, D.b_3, D.e, D.a}) {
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
		assertTrue(g.getProvider(D.c).getBool(a));
		assertFalse(g.getProvider(D.c).getBool(d));
		manager.saveExpansionState();
		manager.setEnabled(false);
		manager.endUpdate();
		assertTrue(g.getProvider(D.c).getBool(d));
	}

	@Test
	public void refreshNodesWalksTheNodesOfTheNesting() {
		RouteEdge inner = (RouteEdge) c.o();
		Renderer rc = new Renderer(true);
		inner.getNodeView(c).setRenderer(rc);
		new TreeStateManager(inner).refreshNodes();
		assertEquals(2, rc.calls);
	}

	@Test
	public void withoutNestingOnlyRefreshNodesActs() {
		RouteEdge plain = new RouteEdge();
		Renderer r = new Renderer(true);
		plain.getNodeView(plain.B()).setRenderer(r);
		plain.addProvider(D.c, p0);
		TreeStateManager manager = new TreeStateManager(plain);
		manager.endUpdate();
		assertSame(p0, plain.getProvider(D.c));
		assertNull(plain.getProvider(D.a));
		assertEquals(0, r.calls);
		manager.refreshNodes();
		assertEquals(2, r.calls);
		assertTrue(r.active);
	}
}
