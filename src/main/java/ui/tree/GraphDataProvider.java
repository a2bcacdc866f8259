package ui.tree;

import app.routing.RouteEdge;

/**
 * Gives each node's view in the graph.
 */
class GraphDataProvider implements b.k.DataProvider {
	private final RouteEdge graph;

	GraphDataProvider(RouteEdge graph) {
		this.graph = graph;
	}

	public Object get(Object node) {
		return graph.getNodeView((b.k.Node) node);
	}

	public boolean getBool(Object node) {
		return get(node) != null;
	}
}
