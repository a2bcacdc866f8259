package ui.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of a nesting model: the root graph, and below each graph or group node the nodes of
 * its graph, optionally sorted by their strings.
 */
class GraphTreeModel implements TreeModel {
	final NestingModel nesting;
	private final boolean sorted;
	final List listeners = new ArrayList();
	/** Parent to its children, as listeners were last told. */
	final Map nodeCache = new HashMap();
	/** Nodes reported removed for a move or re-sort whose insert is not reported yet. */
	private final java.util.Set pending = new java.util.HashSet();

	GraphTreeModel(NestingModel nesting, boolean sorted) {
		this.nesting = nesting;
		this.sorted = sorted;
		nesting.addListener(new TreeEventDispatcher(this, null));
	}

	public Object getRoot() {
		return nesting.rootGraph();
	}

	/** The current children of a graph or node, uncached, without the pending nodes. */
	private List build(Object parent) {
		b.k.Graph graph = parent instanceof b.k.Graph ? (b.k.Graph) parent : nesting.innerGraph((b.k.Node) parent);
		List children = graph == null ? new ArrayList() : NestingModel.graphState(nesting, graph).nodes();
		children.removeAll(pending);
		if (sorted) {
			Collections.sort(children, new ToStringComparator());
		}
		return children;
	}

	private List children(Object parent) {
		List children = (List) nodeCache.get(parent);
		if (children == null) {
			children = build(parent);
			nodeCache.put(parent, children);
		}
		return children;
	}

	private Object parentOf(b.k.Node node) {
		b.k.Node owner = nesting.parentOf(node);
		return owner == null ? getRoot() : owner;
	}

	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return children(parent).indexOf(child);
	}

	public boolean isLeaf(Object node) {
		return node instanceof b.k.Node && !nesting.hasInnerGraph((b.k.Node) node);
	}

	public void valueForPathChanged(TreePath path, Object value) {
	}

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	/** Rebuilds every cached list from the current state. */
	void refresh() {
		for (Object parent : new ArrayList(nodeCache.keySet())) {
			nodeCache.put(parent, build(parent));
		}
	}

	/** Every caller reports the node's insert next (TreeEventDispatcher cases 2, 3 and 8). */
	void invalidate(b.k.Node node) {
		nodeCache.remove(node);
		pending.add(node);
	}

	/** The node's index in its parent's list, rebuilt. */
	static int insertedIndexOf(GraphTreeModel m, b.k.Node node) {
		m.pending.remove(node);
		Object parent = m.parentOf(node);
		m.nodeCache.remove(parent);
		return m.children(parent).indexOf(node);
	}

	/** Takes the node out of the cached list that holds it; -1 when none does. */
	static int removedIndexOf(GraphTreeModel m, b.k.Node node) {
		for (Object children : m.nodeCache.values()) {
			int index = ((List) children).indexOf(node);
			if (index >= 0) {
				((List) children).remove(index);
				return index;
			}
		}
		return -1;
	}

	static int indexOf(GraphTreeModel m, b.k.Node node) {
		return m.build(m.parentOf(node)).indexOf(node);
	}

	static boolean isSorted(GraphTreeModel m) {
		return m.sorted;
	}
}
