package ui.tree;

/**
 * Visits the graphs of a nesting model.
 */
interface GraphVisitor {
	void visit(b.k.Graph graph);
}
