package ui.tree;

import app.routing.ViewHost;
import app.routing.ViewListener;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * Shows the tree of a nesting model. The tree selection follows the graphs' selected nodes, and
 * the selected paths are dragged.
 */
public class TreePanel extends JPanel {
	private final NestingModel nesting;
	final JTree tree;
	private final Listener listener = new Listener();

	public TreePanel(NestingModel nesting, boolean sorted) {
		super(new BorderLayout());
		this.nesting = nesting;
		tree = new JTree(new GraphTreeModel(nesting, sorted));
		add(new JScrollPane(tree));
		tree.setTransferHandler(new TransferHandler() {
			public int getSourceActions(JComponent c) {
				return MOVE;
			}

			protected Transferable createTransferable(JComponent c) {
				return dragPayload();
			}
		});
		if (!java.awt.GraphicsEnvironment.isHeadless()) {
			tree.setDragEnabled(true);
		}
		syncSelection();
	}

	static b.k.GraphListener listenerOf(TreePanel panel) {
		return panel.listener;
	}

	/** Selects the paths of the nodes selected in the graphs. */
	void syncSelection() {
		ArrayList selected = new ArrayList();
		nesting.visitGraphs(new SelectionCollector(this, selected));
		TreePath[] paths = new TreePath[selected.size()];
		for (int i = 0; i < paths.length; i++) {
			b.k.Node node = (b.k.Node) selected.get(i);
			Object[] parent = nesting.parentPathOf(node);
			Object[] path = Arrays.copyOf(parent, parent.length + 1);
			path[parent.length] = node;
			paths[i] = new TreePath(path);
		}
		tree.setSelectionPaths(paths);
	}

	Transferable dragPayload() {
		return new TreePathTransferable(tree.getSelectionPaths());
	}

	/** Hears of graph and view changes. */
	private class Listener implements b.k.GraphListener, ViewListener {
		public void onGraphEvent(b.k.GraphEvent event) {
			syncSelection();
		}

		public void currentViewChanged(ViewHost view) {
			syncSelection();
		}
	}
}
