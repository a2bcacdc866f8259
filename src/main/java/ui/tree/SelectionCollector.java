package ui.tree;

import app.routing.ViewListener;
import app.routing.RouteEdge;

import java.util.ArrayList;

/**
 * Visitor that registers the panel's listener on each graph and collects
 * the selected nodes of RouteEdge graphs.
 */
class SelectionCollector implements GraphVisitor {
	/** Output list of selected nodes. */
	private final ArrayList selected;
	/** The panel whose listener is registered. */
	private final TreePanel owner;

	SelectionCollector(TreePanel panel, ArrayList result) {
		this.owner = panel;
		this.selected = result;
	}

	/**
	 * Every graph gets the owner's listener through addGraphListener(). Only RouteEdge graphs also get it as a
	 * view listener, which requires it to implement ViewListener, and add their selected nodes to
	 * the shared list, duplicates included.
	 */
	public void visit(b.k.Graph graph) {
		int flag = NestingModel.mode;
		graph.addGraphListener(TreePanel.listenerOf(owner));
		if (graph instanceof RouteEdge) {
			RouteEdge edge = (RouteEdge) graph;
			edge.addViewListener((ViewListener) TreePanel.listenerOf(owner));
			b.k.NodeCursor iter = edge.nodeCursor();
			while (iter.isValid()) {
				if (edge.isSelected(iter.currentNode())) {
					selected.add(iter.currentNode());
				}
				iter.advance();
				if (flag != 0) {
					break;
				}
			}
		}
	}
}
