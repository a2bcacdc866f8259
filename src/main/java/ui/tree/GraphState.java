package ui.tree;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The nodes of one graph as the nesting sees them: a node being removed is left out already.
 */
class GraphState {
	private final b.k.Graph graph;
	private final Set leaving = new HashSet();

	GraphState(b.k.Graph graph) {
		this.graph = graph;
	}

	/** Marks the node as leaving the graph. */
	void markLeaving(b.k.Node node) {
		leaving.add(node);
	}

	List nodes() {
		List nodes = new b.k.NodeList(graph.nodeCursor());
		nodes.removeAll(leaving);
		return nodes;
	}
}
