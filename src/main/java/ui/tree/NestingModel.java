package ui.tree;

import app.routing.RouteEdge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Nests graphs: a group node owns an inner graph. The model mirrors the nesting in a tree graph
 * and reports its changes as nesting events.
 */
public class NestingModel {
	/** Set by nothing; read by the loops of this package. */
	static int mode;
	/** Every graph of every nesting model, with its model. */
	private static final Map registry = new WeakHashMap();

	private final RouteEdge root;
	/** Group node to its inner graph. */
	private final Map inner = new HashMap();
	/** Inner graph to its owner node. */
	private final Map owners = new HashMap();
	private final List listeners = new ArrayList();
	private final Map states = new HashMap();
	private final Map records = new HashMap();
	/** The mirror: tree edges run from child to parent. */
	private final b.k.y treeGraph = new b.k.y();
	/** Graph node to tree node. */
	private final Map nodeMap = new HashMap();
	/** Tree node to graph node. */
	private final b.k.H originMap = b.h.ae.b();
	/** Graph to the tree node of its owner; the root's is the root tree node. */
	private final Map graphNodes = new HashMap();

	public NestingModel(RouteEdge root) {
		this.root = root;
		b.k.e top = treeGraph.B();
		register(root, top);
		for (b.k.g it = root.p(); it.g(); it.d()) {
			b.k.e node = treeGraph.B();
			treeGraph.a(node, top);
			nodeMap.put(it.a(), node);
			originMap.a(node, it.a());
		}
	}

	private void register(b.k.y graph, Object treeNode) {
		registry.put(graph, this);
		graph.b(new GraphEventHandler(this));
		graphNodes.put(graph, treeNode);
	}

	/** Gives the node an inner graph, which makes it a group. */
	public RouteEdge createInnerGraph(b.k.e node) {
		RouteEdge graph = new RouteEdge();
		inner.put(node, graph);
		owners.put(graph, node);
		register(graph, nodeMap.get(node));
		return graph;
	}

	static NestingModel forGraph(RouteEdge graph) {
		return (NestingModel) registry.get(graph);
	}

	void addListener(NestingListener listener) {
		listeners.add(listener);
	}

	void fireEvent(NestingEvent event) {
		for (Object listener : listeners.toArray()) {
			((NestingListener) listener).handleEvent(event);
		}
	}

	NodeRecord recordOf(b.k.e node) {
		NodeRecord record = (NodeRecord) records.get(node);
		if (record == null) {
			record = new NodeRecord(this, node);
			records.put(node, record);
		}
		return record;
	}

	boolean isGroup(b.k.e node) {
		return hasInnerGraph(node);
	}

	boolean hasInnerGraph(b.k.e node) {
		return node != null && inner.containsKey(node);
	}

	b.k.y innerGraph(b.k.e node) {
		return (b.k.y) inner.get(node);
	}

	b.k.y rootGraph() {
		return root;
	}

	/** The owner of the graph, null for the root. */
	b.k.e nodeOf(b.k.y graph) {
		return (b.k.e) owners.get(graph);
	}

	b.k.e parentOf(b.k.e node) {
		return nodeOf(node.o());
	}

	b.k.g childrenOf(b.k.e node) {
		return new b.k.g(isGroup(node) ? graphState(this, innerGraph(node)).nodes() : new ArrayList());
	}

	/** Whether ancestor is a proper ancestor of node; null is the ancestor of every node. */
	boolean isAncestor(b.k.e ancestor, b.k.e node) {
		while (node != null) {
			node = parentOf(node);
			if (node == ancestor) {
				return true;
			}
		}
		return false;
	}

	/** The deepest graph that is or contains both graphs. */
	b.k.y commonAncestor(b.k.y first, b.k.y second) {
		Set above = new HashSet();
		for (b.k.y g = first; g != null; g = up(g)) {
			above.add(g);
		}
		b.k.y g = second;
		while (!above.contains(g)) {
			g = up(g);
		}
		return g;
	}

	/** The graph that holds the graph's owner, null for the root. */
	private b.k.y up(b.k.y graph) {
		b.k.e owner = nodeOf(graph);
		return owner == null ? null : owner.o();
	}

	/** The tree path of a graph: the root graph, then the owner nodes down to this graph. */
	Object[] pathOf(b.k.y graph) {
		b.k.e owner = nodeOf(graph);
		if (owner == null) {
			return new Object[]{root};
		}
		Object[] up = pathOf(owner.o());
		Object[] path = Arrays.copyOf(up, up.length + 1);
		path[up.length] = owner;
		return path;
	}

	Object[] parentPathOf(b.k.e node) {
		return pathOf(node.o());
	}

	Object[] graphPath(b.k.y graph, boolean whole) {
		Object[] path = pathOf(graph);
		return whole ? path : Arrays.copyOf(path, path.length - 1);
	}

	/** Every node of the nesting, children before their group. */
	Iterator nodes() {
		List nodes = new ArrayList();
		walk(root, null, nodes);
		return nodes.iterator();
	}

	/** Visits the root graph, then the inner graphs in pre-order. */
	void visitGraphs(GraphVisitor visitor) {
		walk(root, visitor, null);
	}

	private void walk(b.k.y graph, GraphVisitor visitor, List nodes) {
		if (visitor != null) {
			visitor.visit(graph);
		}
		for (Object node : graphState(this, graph).nodes()) {
			if (hasInnerGraph((b.k.e) node)) {
				walk(innerGraph((b.k.e) node), visitor, nodes);
			}
			if (nodes != null) {
				nodes.add(node);
			}
		}
	}

	/** The group flag of each node. */
	b.k.G selectionProvider() {
		return new Provider(0);
	}

	/** The id of each node: the node itself. */
	b.k.G expansionProvider() {
		return new Provider(1);
	}

	/** The parent id of each node: its owner node, null at the top. */
	b.k.G focusProvider() {
		return new Provider(2);
	}

	private class Provider implements b.k.G {
		private final int kind;

		Provider(int kind) {
			this.kind = kind;
		}

		public Object get(Object node) {
			return kind == 0 ? Boolean.valueOf(isGroup((b.k.e) node)) : kind == 1 ? node : parentOf((b.k.e) node);
		}

		public boolean getBool(Object node) {
			return kind == 0 ? isGroup((b.k.e) node) : get(node) != null;
		}
	}

	/** Moves the nodes into the group's inner graph. */
	void groupNodes(b.k.N nodes, b.k.e group) {
		nodes.c_3().o().moveNodes(nodes, innerGraph(group));
	}

	/** Moves the nodes to the graph that holds their graph's owner. */
	void releaseNodes(b.k.N nodes) {
		if (!nodes.isEmpty()) {
			b.k.y graph = nodes.c_3().o();
			graph.moveNodes(nodes, up(graph));
		}
	}

	/** Forgets the node's inner graph. */
	void clearGroup(b.k.e node) {
		Object graph = inner.remove(node);
		owners.remove(graph);
		registry.remove(graph);
		graphNodes.remove(graph);
	}

	static GraphState graphState(NestingModel m, b.k.y graph) {
		GraphState state = (GraphState) m.states.get(graph);
		if (state == null) {
			state = new GraphState(graph);
			m.states.put(graph, state);
		}
		return state;
	}

	static Map nodeMap(NestingModel m) {
		return m.nodeMap;
	}

	static b.k.y treeGraph(NestingModel m) {
		return m.treeGraph;
	}

	static b.k.H originMap(NestingModel m) {
		return m.originMap;
	}

	static Map graphNodes(NestingModel m) {
		return m.graphNodes;
	}

	/** The tree node of a graph node; null stands for the root. */
	static b.k.e counterpartOf(NestingModel m, b.k.e node) {
		return (b.k.e) (node == null ? m.graphNodes.get(m.root) : m.nodeMap.get(node));
	}

	/** A copy of the graph nodes. */
	static b.k.N counterpartsOf(NestingModel m, b.k.N nodes) {
		return new b.k.N(nodes.a_4());
	}

	/** Hangs the tree node under a new parent; the group flag is not needed here. */
	static void moveCounterpart(NestingModel m, b.k.e node, b.k.e parent, b.k.d old, boolean group) {
		if (old != null) {
			m.treeGraph.removeEdge(old);
		}
		m.treeGraph.a(node, parent);
	}

	static b.k.y graphOf(NestingModel m, b.k.e node) {
		return node.o();
	}

	static b.k.e originOf(NestingModel m, b.k.e treeNode) {
		return (b.k.e) m.originMap.get(treeNode);
	}
}
