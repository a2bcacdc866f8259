package ui.tree;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event held back during a batch, with its kind: 1 insert, 0 remove, 2 change.
 */
class PendingEvent {
	final TreeModelEvent event;
	private final byte kind;

	PendingEvent(TreeModelEvent event, byte kind) {
		this.event = event;
		this.kind = kind;
	}

	void dispatch(List listeners) {
		TreeModelListener[] all = (TreeModelListener[]) listeners.toArray(new TreeModelListener[0]);
		for (int i = 0; i < all.length; i++) {
			if (kind == 1) {
				all[i].treeNodesInserted(event);
			} else if (kind == 0) {
				all[i].treeNodesRemoved(event);
			} else {
				all[i].treeNodesChanged(event);
			}
		}
	}
}
