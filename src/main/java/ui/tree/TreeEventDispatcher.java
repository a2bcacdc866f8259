package ui.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Translates nesting events into Swing tree model events. While a batch
 * is open, events are queued; when the batch ends they are delivered as
 * they are or, if more than one was queued, replaced by a single tree
 * structure change.
 */
class TreeEventDispatcher implements NestingListener {
	/** Back-reference to the tree model that owns us. */
	private final GraphTreeModel model;
	/** Accumulated child events deferred for batch delivery. */
	private List events;
	/** Nesting depth of batch operation begin/end calls. */
	private int batchDepth;

	private TreeEventDispatcher(GraphTreeModel model) {
		this.model = model;
		this.events = new ArrayList();
	}

	/**
	 * Converts a nesting event into tree model events.
	 */
	public void handleEvent(NestingEvent event) {
		// Types 10 and 11 open and close a batch; types 0, 1, 2, 3, 4 and 8 report node changes;
		// any other type is ignored.
		switch (event.getType()) {
			case 10:
				// Batches nest, so only the outermost end flushes the queue.
				batchDepth++;
				return;
			case 11: {
				batchDepth--;
				if (batchDepth != 0) {
					return;
				}
				if (events.size() > 1) {
					// Above 500 queued events the ancestor search is skipped and the whole tree is
					// reported as restructured from the root.
					if (events.size() > 500) {
						fireStructureChanged(new TreeModelEvent(this, new Object[]{this.model.getRoot()}));
					} else {
						// Folds the graph() value of each queued path's last component into one
						// ancestor through nesting.commonAncestor, so only that subtree is
						// reported as restructured. A null graph() is skipped.
						b.k.Graph commonAncestor = null;
						int i = 0;
						int count = events.size();
						while (i < count) {
							PendingEvent pending = (PendingEvent) events.get(i);
							TreePath tPath = pending.event.getTreePath();
							Object last = tPath.getLastPathComponent();
							if (last instanceof b.k.Node) {
								b.k.Graph parent = ((b.k.Node) last).graph();
								if (commonAncestor == null) {
									commonAncestor = parent;
								} else {
									if (parent != null) {
										commonAncestor = this.model.nesting.commonAncestor(commonAncestor, parent);
									}
								}
								i++;
							} else {
								// A path not ending in a b.k.Node widens the result to the root
								// graph; no narrower ancestor can follow, so the scan stops.
								commonAncestor = this.model.nesting.rootGraph();
								break;
							}
						}
						// Still null only when every graph() was null, and then the whole tree is
						// reported from the root.
						if (commonAncestor != null) {
							Object[] rootObjs = this.model.nesting.pathOf(commonAncestor);
							TreePath commonPath = new TreePath(rootObjs);
							TreeModelEvent evt = new TreeModelEvent(this, commonPath);
							fireStructureChanged(evt);
						} else {
							fireStructureChanged(new TreeModelEvent(this, new Object[]{this.model.getRoot()}));
						}
					}
				} else {
					// a single queued event is delivered as it is
					int j = 0;
					// An empty queue also lands here; the loop then does nothing and only the
					// refresh below runs.
					int eventCount = events.size();
					while (j < eventCount) {
						PendingEvent evt = (PendingEvent) events.get(j);
						evt.dispatch(this.model.listeners);
						++j;
					}
				}
				// The queue is emptied and the model refreshed after every outermost batch end,
				// even an empty one.
				events.clear();
				this.model.refresh();
				return;
			}
			case 0: {
				b.k.Node node = (b.k.Node) event.getSubject();
				Object[] parentObjs = this.model.nesting.parentPathOf(node);
				int[] idx = new int[1];
				Object[] nodeObj = new Object[1];
				idx[0] = GraphTreeModel.insertedIndexOf(this.model, node);
				nodeObj[0] = node;
				TreeModelEvent evt = new TreeModelEvent(this, parentObjs, idx, nodeObj);
				if (batchDepth == 0) {
					fireNodesInserted(evt);
				} else {
					// The kind byte mirrors the fire method used outside a batch: 1 insert, 0
					// remove, 2 change.
					events.add(new PendingEvent(evt, (byte) 1));
				}
				return;
			}
			case 1: {
				b.k.Node node = (b.k.Node) event.getSubject();
				Object[] parentObjs = this.model.nesting.parentPathOf(node);
				int[] idx = new int[1];
				Object[] nodeObj = new Object[1];
				nodeObj[0] = node;
				idx[0] = GraphTreeModel.removedIndexOf(this.model, node);
				// removedIndexOf runs before the node leaves nodeCache; swapping them would
				// compute the index without the cache entry.
				this.model.nodeCache.remove(node);
				TreeModelEvent evt = new TreeModelEvent(this, parentObjs, idx, nodeObj);
				if (batchDepth == 0) {
					fireNodesRemoved(evt);
				} else {
					events.add(new PendingEvent(evt, (byte) 0));
				}
				return;
			}
			// Type 4 matters only in a sorted model, where it is handled exactly like type 2; in
			// an unsorted model it is dropped.
			case 4:
				if (!GraphTreeModel.isSorted(this.model)) {
					return;
				}
				// fall through
			case 2: {
				b.k.Node changedNode = (b.k.Node) event.getSubject();
				Object[] parentObjs = this.model.nesting.parentPathOf(changedNode);
				int[] idx = new int[1];
				Object[] nodeObj = new Object[1];
				// Unsorted, the node keeps its index, so a plain change event is enough.
				if (!GraphTreeModel.isSorted(this.model)) {
					idx[0] = GraphTreeModel.indexOf(this.model, changedNode);
					nodeObj[0] = changedNode;
					TreeModelEvent evt = new TreeModelEvent(this, parentObjs, idx, nodeObj);
					if (batchDepth == 0) {
						fireNodesChanged(evt);
					} else {
						events.add(new PendingEvent(evt, (byte) 2));
					}
					return;
				}
				// the node may change its position: report it as removed and inserted again
				this.model.invalidate(changedNode);
				idx[0] = GraphTreeModel.removedIndexOf(this.model, changedNode);
				nodeObj[0] = changedNode;
				TreeModelEvent removeEvt = new TreeModelEvent(this, parentObjs, idx, nodeObj);
				if (batchDepth == 0) {
					fireNodesRemoved(removeEvt);
				} else {
					events.add(new PendingEvent(removeEvt, (byte) 0));
				}
				// Inside a batch the queue now holds at least two events, so the batch end always
				// turns them into one structure change.
				int[] insertIdx = new int[1];
				Object[] insertObj = new Object[1];
				insertIdx[0] = GraphTreeModel.insertedIndexOf(this.model, changedNode);
				insertObj[0] = changedNode;
				TreeModelEvent insertEvt = new TreeModelEvent(this, parentObjs, insertIdx, insertObj);
				if (batchDepth == 0) {
					fireNodesInserted(insertEvt);
					// Outside a batch the model refreshes after each insert; inside one, the
					// refresh waits for the batch end.
					this.model.refresh();
				} else {
					events.add(new PendingEvent(insertEvt, (byte) 1));
				}
				return;
			}
			case 3:
			case 8: {
				b.k.NodeList nodes = (b.k.NodeList) event.getSubject();
				// Every node of the set is first reported removed under the event graph's path,
				// then inserted under one parent path.
				Object[] parentObj = this.model.nesting.graphPath(event.getGraph(), true);
				b.k.NodeCursor iterator = nodes.cursor();

				while (iterator.isValid()) {
					b.k.Node node = iterator.currentNode();
					this.model.invalidate(node);
					int[] idxArray = new int[]{GraphTreeModel.removedIndexOf(this.model, node)};
					Object[] affected = new Object[]{node};
					TreeModelEvent evt = new TreeModelEvent(this, parentObj, idxArray, affected);
					if (batchDepth == 0) {
						fireNodesRemoved(evt);
					} else {
						events.add(new PendingEvent(evt, (byte) 0));
					}
					iterator.advance();
				}
				// One parent path, taken from nodes.firstNode(), is used for every insert in the set.
				parentObj = this.model.nesting.parentPathOf(nodes.firstNode());
				iterator = nodes.cursor();

				while (iterator.isValid()) {
					b.k.Node node = iterator.currentNode();
					int[] idxArray = new int[]{GraphTreeModel.insertedIndexOf(this.model, node)};
					Object[] affected = new Object[]{node};
					TreeModelEvent evt = new TreeModelEvent(this, parentObj, idxArray, affected);
					if (batchDepth == 0) {
						fireNodesInserted(evt);
						this.model.refresh();
					} else {
						events.add(new PendingEvent(evt, (byte) 1));
					}
					// A node with an inner graph also gets insert events for its entire nested
					// content, through recursion.
					if (this.model.nesting.hasInnerGraph(node)) {
						collectChildEvents(node);
					}
					iterator.advance();
				}
				return;
			}
			default:
				return;
		}
	}

	/**
	 * Recursively reports all nodes of the inner graph of the given node as inserted.
	 */
	private void collectChildEvents(b.k.Node parent) {
		// Recursion goes as deep as the nesting below parent.
		int flag = NestingModel.mode;
		b.k.Graph innerGraph = this.model.nesting.innerGraph(parent);
		Object[] parentPathObjs = this.model.nesting.pathOf(innerGraph);
		int[] idx = new int[1];
		Object[] childObjs = new Object[1];
		b.k.NodeCursor childIter = innerGraph.nodeCursor();
		while (childIter.isValid()) {
			b.k.Node newChild = childIter.currentNode();
			idx[0] = GraphTreeModel.indexOf(this.model, newChild);
			childObjs[0] = newChild;
			TreeModelEvent evt = new TreeModelEvent(this, parentPathObjs, idx, childObjs);
			if (batchDepth == 0) {
				fireNodesInserted(evt);
			} else {
				events.add(new PendingEvent(evt, (byte) 1));
			}
			if (this.model.nesting.hasInnerGraph(newChild)) {
				collectChildEvents(newChild);
			}
			childIter.advance();
			if (flag != 0) break;
		}
	}

	private void fireNodesInserted(TreeModelEvent evt) {
		int flag = NestingModel.mode;
		// A null or empty listener list sends nothing. The snapshot array lets a listener add or
		// remove listeners during delivery without disturbing this loop.
		if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
			TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
			this.model.listeners.toArray(listeners);
			int i = 0;
			while (i < listeners.length) {
				listeners[i].treeNodesInserted(evt);
				++i;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	private void fireNodesChanged(TreeModelEvent evt) {
		int flag = NestingModel.mode;
		if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
			TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
			this.model.listeners.toArray(listeners);
			int i = 0;
			while (i < listeners.length) {
				listeners[i].treeNodesChanged(evt);
				++i;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	private void fireStructureChanged(TreeModelEvent evt) {
		int flag = NestingModel.mode;
		if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
			TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
			this.model.listeners.toArray(listeners);
			int i = 0;
			while (i < listeners.length) {
				listeners[i].treeStructureChanged(evt);
				++i;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	private void fireNodesRemoved(TreeModelEvent evt) {
		int flag = NestingModel.mode;
		if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
			TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
			this.model.listeners.toArray(listeners);
			int i = 0;
			while (i < listeners.length) {
				listeners[i].treeNodesRemoved(evt);
				++i;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	/** Package-visible way to reach the private constructor. */
	TreeEventDispatcher(GraphTreeModel model, ToStringComparator marker) {
		this(model);
	}
}
