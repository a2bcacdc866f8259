package ui.tree;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The nodes of one graph as the nesting sees them: a node being removed is left out already.
 */
class GraphState {
	private final b.k.y graph;
	private final Set leaving = new HashSet();

	GraphState(b.k.y graph) {
		this.graph = graph;
	}

	/** Marks the node as leaving the graph. */
	void c(b.k.e node) {
		leaving.add(node);
	}

	List nodes() {
		List nodes = new b.k.N(graph.p());
		nodes.removeAll(leaving);
		return nodes;
	}
}
