package ui.tree;

import app.routing.RouteEdge;
import b.h.DataMaps;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Temporarily replaces data providers of a graph and switches node renderers
 * off, restoring the previous state afterwards.
 */
public class TreeStateManager {
	/**
	 * The associated graph.
	 */
	private RouteEdge owner;
	/**
	 * The associated nesting model.
	 */
	private NestingModel helper;
	/**
	 * A null saved provider means none was registered; restoring then removes the key instead of
	 * re-adding it.
	 */
	private b.k.DataProvider savedSelection;
	private b.k.DataProvider savedFocus;
	private b.k.DataProvider savedExpansion;
	private b.k.DataProvider savedListener;
	private b.k.DataProvider savedDispatcher;
	private HashMap savedStates;
	/**
	 * Indicates whether the computed selection is restricted.
	 */
	private boolean enabled;

	/**
	 * Creates a new state manager tied to the given graph.
	 *
	 * @param owner The graph whose data providers are replaced and restored.
	 */
	public TreeStateManager(RouteEdge owner) {
		this.owner = owner;
		// helper may be null; the save and restore methods then do nothing.
		this.helper = NestingModel.forGraph(owner);
	}

	/**
	 * Gets whether the computed selection is restricted.
	 *
	 * @return <code>true</code> if enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets whether the computed selection is restricted.
	 *
	 * @param enabled Specifies whether the computed selection is restricted.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Saves the current data providers so that they can be restored later
	 * and installs the ones of the nesting model.
	 */
	public void saveSelectionState() {
		// Current providers are kept before removal so restoreSelectionState can reinstall them;
		// only keys that are present are removed.
		if (helper != null) {
			savedSelection = owner.getProvider(b.f.m.GroupingKeys.SELECTION_KEY);
			savedFocus = owner.getProvider(b.f.m.GroupingKeys.FOCUS_KEY);
			savedExpansion = owner.getProvider(b.f.m.GroupingKeys.EXPANSION_KEY);
			if (savedSelection != null) {
				owner.removeProvider(b.f.m.GroupingKeys.SELECTION_KEY);
			}
			if (savedFocus != null) {
				owner.removeProvider(b.f.m.GroupingKeys.FOCUS_KEY);
			}
			if (savedExpansion != null) {
				owner.removeProvider(b.f.m.GroupingKeys.EXPANSION_KEY);
			}
			// The selection is computed once here, so changing enabled later has no effect until
			// the next save.
			owner.addProvider(b.f.m.GroupingKeys.SELECTION_KEY, computeSelection(owner));
			owner.addProvider(b.f.m.GroupingKeys.EXPANSION_KEY, helper.expansionProvider());
			owner.addProvider(b.f.m.GroupingKeys.FOCUS_KEY, helper.focusProvider());
		}
	}

	/**
	 * Computes the selection of the owner; when enabled, a node only counts
	 * if it is selected and its children count is above zero.
	 *
	 * @return The computed selection set.
	 */
	protected b.k.DataProvider computeSelection(RouteEdge owner) {
		int flag = NestingModel.mode;
		b.k.DataProvider selection = this.helper.selectionProvider();
		// Example: with restriction on, a selected node with zero children maps to false, and one
		// with two children to true. Otherwise, or without a provider, the helper's provider is
		// returned as it is.
		if (this.isEnabled() && (selection != null)) {
			b.k.DataMap fixedSelection = DataMaps.createDataMap();
			b.k.NodeCursor nodes = owner.nodeCursor();
			while (nodes.isValid()) {
				b.k.Node node = nodes.currentNode();
				fixedSelection.setBool(node, (selection.getBool(node) && (this.helper.childrenOf(node).size() > 0)));
				nodes.advance();
				if (flag != 0) {
					break;
				}
			}
			return fixedSelection;
		} else {
			return selection;
		}
	}


	public void restoreExpansionState() {
		if (helper != null) {
			savedListener = owner.getProvider(b.f.m.GroupingKeys.LISTENER_KEY);
			owner.addProvider(b.f.m.GroupingKeys.LISTENER_KEY, new ManagerDataProvider(this));
		}
	}

	protected b.a.Attachment resolveAttachment(RouteEdge owner, b.k.Node node) {
		NodeRenderer nodeRenderer = owner.getNodeView(node).getRenderer();
		if (nodeRenderer == null) {
			return null;
		}
		return nodeRenderer.getAttachment();
	}

	public void beginUpdate() {
		if (helper != null) {
			savedDispatcher = owner.getProvider(b.f.m.GroupingKeys.DISPATCHER_KEY);
			owner.addProvider(b.f.m.GroupingKeys.DISPATCHER_KEY, new GraphDataProvider(owner));
		}
	}

	public void refreshNodes() {
		int flag = NestingModel.mode;
		if (helper != null) {
			Iterator it = helper.nodes();
			while (true) {
				if (!it.hasNext()) {
					return;
				}
				b.k.Node node = (b.k.Node) it.next();
				if (owner.contains(node)) {
					NodeRenderer nodeRenderer = owner.getNodeView(node).getRenderer();
					if ((nodeRenderer != null) && nodeRenderer.isActive()) {
						nodeRenderer.setActive(false);
						nodeRenderer.setActive(true);
						if (flag != 0) {
							break;
						}
					}
				}
			}
		}
		b.k.NodeCursor nodes = owner.nodeCursor();
		while (nodes.isValid()) {
			b.k.Node node = nodes.currentNode();
			NodeRenderer nodeRenderer = owner.getNodeView(node).getRenderer();
			if ((nodeRenderer != null) && nodeRenderer.isActive()) {
				nodeRenderer.setActive(false);
				nodeRenderer.setActive(true);
			}
			nodes.advance();
			if (flag != 0) {
				break;
			}
		}
	}

	public void restoreSelectionState() {
		int flag = NestingModel.mode;
		if (helper != null) {
			if (savedSelection == null) {
				owner.removeProvider(b.f.m.GroupingKeys.SELECTION_KEY);
				if (flag != 0) {
					owner.addProvider(b.f.m.GroupingKeys.SELECTION_KEY, savedSelection);
				}
			} else {
				owner.addProvider(b.f.m.GroupingKeys.SELECTION_KEY, savedSelection);
			}
			if (savedExpansion == null) {
				owner.removeProvider(b.f.m.GroupingKeys.EXPANSION_KEY);
				if (flag != 0) {
					owner.addProvider(b.f.m.GroupingKeys.EXPANSION_KEY, savedExpansion);
				}
			} else {
				owner.addProvider(b.f.m.GroupingKeys.EXPANSION_KEY, savedExpansion);
			}
			if (savedFocus == null) {
				owner.removeProvider(b.f.m.GroupingKeys.FOCUS_KEY);
				if (flag != 0) {
					owner.addProvider(b.f.m.GroupingKeys.FOCUS_KEY, savedFocus);
				}
			} else {
				owner.addProvider(b.f.m.GroupingKeys.FOCUS_KEY, savedFocus);
			}
			// Cleared so a second restore without a new save removes the keys instead of
			// reinstalling stale providers.
			savedSelection = null;
			savedFocus = null;
			savedExpansion = null;
		}
	}

	public void markDirty() {
		if (helper != null) {
			this.markPaths(true);
		}
	}

	public void restoreFocusState() {
		if (helper != null) {
			if (savedListener != null) {
				owner.addProvider(b.f.m.GroupingKeys.LISTENER_KEY, savedListener);
				if (NestingModel.mode == 0) {
					return;
				}
			}
			owner.removeProvider(b.f.m.GroupingKeys.LISTENER_KEY);
		}
	}

	public void clearDirty() {
		if (helper != null) {
			this.markPaths(false);
		}
	}

	/**
	 * With <code>true</code>, switches active renderers off and remembers the
	 * inactive ones; with <code>false</code>, switches all others on again.
	 */
	private void markPaths(boolean dirty) {
		int flag = NestingModel.mode;
		// A fresh map on true; false without an earlier true does nothing.
		if (dirty) {
			savedStates = new HashMap();
		} else if (savedStates == null) {
			return;
		}
		b.k.NodeCursor i = owner.nodeCursor();
		while (i.isValid()) {
			b.k.Node node = i.currentNode();
			NodeRenderer nodeRenderer = owner.getNodeView(node).getRenderer();
			if (flag != 0) {
				return;
			}
			if (nodeRenderer != null) {
				if (dirty) {
					if (nodeRenderer.isActive()) {
						nodeRenderer.setActive(false);
					} else {
						// Only renderers already inactive are recorded, so clearDirty leaves
						// exactly those inactive.
						savedStates.put(node, Boolean.TRUE);
					}
				} else {
					Boolean wasDirty = (Boolean) savedStates.get(node);
					if (wasDirty != Boolean.TRUE) {
						nodeRenderer.setActive(true);
					}
				}
			}
			i.advance();
			if (flag != 0) {
				break;
			}
		}
		if (!dirty) {
			// Dropping the map makes a repeated clearDirty a no-op.
			savedStates = null;
		}
	}

	/**
	 * Must be paired with saveExpansionState, which undoes each step here. Calling this twice
	 * first would save the installed providers over the original ones.
	 */
	public void endUpdate() {
		if (helper != null) {
			refreshNodes();
			saveSelectionState();
			restoreExpansionState();
			markDirty();
			beginUpdate();
		}
	}

	public void saveExpansionState() {
		if (helper != null) {
			clearDirty();
			restoreFocusState();
			restoreSelectionState();
			saveFocusState();
		}
	}

	public void saveFocusState() {
		if (helper != null) {
			if (savedDispatcher != null) {
				owner.addProvider(b.f.m.GroupingKeys.DISPATCHER_KEY, savedDispatcher);
				if (NestingModel.mode == 0) {
					return;
				}
			}
			owner.removeProvider(b.f.m.GroupingKeys.DISPATCHER_KEY);
		}
	}

	static RouteEdge ownerOf(TreeStateManager m) {
		return m.owner;
	}
}
