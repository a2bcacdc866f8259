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
	private final b.k.Graph treeGraph = new b.k.Graph();
	/** Graph node to tree node. */
	private final Map nodeMap = new HashMap();
	/** Tree node to graph node. */
	private final b.k.DataMap originMap = b.h.DataMaps.createDataMap();
	/** Graph to the tree node of its owner; the root's is the root tree node. */
	private final Map graphNodes = new HashMap();

	public NestingModel(RouteEdge root) {
		this.root = root;
		b.k.Node top = treeGraph.createNode();
		register(root, top);
		for (b.k.NodeCursor it = root.nodeCursor(); it.isValid(); it.advance()) {
			b.k.Node node = treeGraph.createNode();
			treeGraph.createEdge(node, top);
			nodeMap.put(it.currentNode(), node);
			originMap.set(node, it.currentNode());
		}
	}

	private void register(b.k.Graph graph, Object treeNode) {
		registry.put(graph, this);
		graph.addGraphListener(new GraphEventHandler(this));
		graphNodes.put(graph, treeNode);
	}

	/** Gives the node an inner graph, which makes it a group. */
	public RouteEdge createInnerGraph(b.k.Node node) {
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

	NodeRecord recordOf(b.k.Node node) {
		NodeRecord record = (NodeRecord) records.get(node);
		if (record == null) {
			record = new NodeRecord(this, node);
			records.put(node, record);
		}
		return record;
	}

	boolean isGroup(b.k.Node node) {
		return hasInnerGraph(node);
	}

	boolean hasInnerGraph(b.k.Node node) {
		return node != null && inner.containsKey(node);
	}

	b.k.Graph innerGraph(b.k.Node node) {
		return (b.k.Graph) inner.get(node);
	}

	b.k.Graph rootGraph() {
		return root;
	}

	/** The owner of the graph, null for the root. */
	b.k.Node nodeOf(b.k.Graph graph) {
		return (b.k.Node) owners.get(graph);
	}

	b.k.Node parentOf(b.k.Node node) {
		return nodeOf(node.graph());
	}

	b.k.NodeCursor childrenOf(b.k.Node node) {
		return new b.k.NodeCursor(isGroup(node) ? graphState(this, innerGraph(node)).nodes() : new ArrayList());
	}

	/** Whether ancestor is a proper ancestor of node; null is the ancestor of every node. */
	boolean isAncestor(b.k.Node ancestor, b.k.Node node) {
		while (node != null) {
			node = parentOf(node);
			if (node == ancestor) {
				return true;
			}
		}
		return false;
	}

	/** The deepest graph that is or contains both graphs. */
	b.k.Graph commonAncestor(b.k.Graph first, b.k.Graph second) {
		Set above = new HashSet();
		for (b.k.Graph g = first; g != null; g = up(g)) {
			above.add(g);
		}
		b.k.Graph g = second;
		while (!above.contains(g)) {
			g = up(g);
		}
		return g;
	}

	/** The graph that holds the graph's owner, null for the root. */
	private b.k.Graph up(b.k.Graph graph) {
		b.k.Node owner = nodeOf(graph);
		return owner == null ? null : owner.graph();
	}

	/** The tree path of a graph: the root graph, then the owner nodes down to this graph. */
	Object[] pathOf(b.k.Graph graph) {
		b.k.Node owner = nodeOf(graph);
		if (owner == null) {
			return new Object[]{root};
		}
		Object[] up = pathOf(owner.graph());
		Object[] path = Arrays.copyOf(up, up.length + 1);
		path[up.length] = owner;
		return path;
	}

	Object[] parentPathOf(b.k.Node node) {
		return pathOf(node.graph());
	}

	Object[] graphPath(b.k.Graph graph, boolean whole) {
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

	private void walk(b.k.Graph graph, GraphVisitor visitor, List nodes) {
		if (visitor != null) {
			visitor.visit(graph);
		}
		for (Object node : graphState(this, graph).nodes()) {
			if (hasInnerGraph((b.k.Node) node)) {
				walk(innerGraph((b.k.Node) node), visitor, nodes);
			}
			if (nodes != null) {
				nodes.add(node);
			}
		}
	}

	/** The group flag of each node. */
	b.k.DataProvider selectionProvider() {
		return new Provider(0);
	}

	/** The id of each node: the node itself. */
	b.k.DataProvider expansionProvider() {
		return new Provider(1);
	}

	/** The parent id of each node: its owner node, null at the top. */
	b.k.DataProvider focusProvider() {
		return new Provider(2);
	}

	private class Provider implements b.k.DataProvider {
		private final int kind;

		Provider(int kind) {
			this.kind = kind;
		}

		public Object get(Object node) {
			return kind == 0 ? Boolean.valueOf(isGroup((b.k.Node) node)) : kind == 1 ? node : parentOf((b.k.Node) node);
		}

		public boolean getBool(Object node) {
			return kind == 0 ? isGroup((b.k.Node) node) : get(node) != null;
		}
	}

	/** Moves the nodes into the group's inner graph. */
	void groupNodes(b.k.NodeList nodes, b.k.Node group) {
		nodes.firstNode().graph().moveNodes(nodes, innerGraph(group));
	}

	/** Moves the nodes to the graph that holds their graph's owner. */
	void releaseNodes(b.k.NodeList nodes) {
		if (!nodes.isEmpty()) {
			b.k.Graph graph = nodes.firstNode().graph();
			graph.moveNodes(nodes, up(graph));
		}
	}

	/** Forgets the node's inner graph. */
	void clearGroup(b.k.Node node) {
		Object graph = inner.remove(node);
		owners.remove(graph);
		registry.remove(graph);
		graphNodes.remove(graph);
	}

	static GraphState graphState(NestingModel m, b.k.Graph graph) {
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

	static b.k.Graph treeGraph(NestingModel m) {
		return m.treeGraph;
	}

	static b.k.DataMap originMap(NestingModel m) {
		return m.originMap;
	}

	static Map graphNodes(NestingModel m) {
		return m.graphNodes;
	}

	/** The tree node of a graph node; null stands for the root. */
	static b.k.Node counterpartOf(NestingModel m, b.k.Node node) {
		return (b.k.Node) (node == null ? m.graphNodes.get(m.root) : m.nodeMap.get(node));
	}

	/** A copy of the graph nodes. */
	static b.k.NodeList counterpartsOf(NestingModel m, b.k.NodeList nodes) {
		return new b.k.NodeList(nodes.cursor());
	}

	/** Hangs the tree node under a new parent; the group flag is not needed here. */
	static void moveCounterpart(NestingModel m, b.k.Node node, b.k.Node parent, b.k.Edge old, boolean group) {
		if (old != null) {
			m.treeGraph.removeEdge(old);
		}
		m.treeGraph.createEdge(node, parent);
	}

	static b.k.Graph graphOf(NestingModel m, b.k.Node node) {
		return node.graph();
	}

	static b.k.Node originOf(NestingModel m, b.k.Node treeNode) {
		return (b.k.Node) m.originMap.get(treeNode);
	}
}
