package ui.tree;

import app.routing.RouteEdge;
import b.h.ae;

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
	private b.k.G savedSelection;
	private b.k.G savedFocus;
	private b.k.G savedExpansion;
	private b.k.G savedListener;
	private b.k.G savedDispatcher;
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
			savedSelection = owner.getProvider(b.f.m.D.c);
			savedFocus = owner.getProvider(b.f.m.D.b_3);
			savedExpansion = owner.getProvider(b.f.m.D.d_2);
			if (savedSelection != null) {
				owner.removeProvider(b.f.m.D.c);
			}
			if (savedFocus != null) {
				owner.removeProvider(b.f.m.D.b_3);
			}
			if (savedExpansion != null) {
				owner.removeProvider(b.f.m.D.d_2);
			}
			// The selection is computed once here, so changing enabled later has no effect until
			// the next save.
			owner.addProvider(b.f.m.D.c, computeSelection(owner));
			owner.addProvider(b.f.m.D.d_2, helper.expansionProvider());
			owner.addProvider(b.f.m.D.b_3, helper.focusProvider());
		}
	}

	/**
	 * Computes the selection of the owner; when enabled, a node only counts
	 * if it is selected and its children count is above zero.
	 *
	 * @return The computed selection set.
	 */
	protected b.k.G computeSelection(RouteEdge owner) {
		int flag = NestingModel.mode;
		b.k.G selection = this.helper.selectionProvider();
		// Example: with restriction on, a selected node with zero children maps to false, and one
		// with two children to true. Otherwise, or without a provider, the helper's provider is
		// returned as it is.
		if (this.isEnabled() && (selection != null)) {
			b.k.H fixedSelection = ae.b();
			b.k.g nodes = owner.p();
			while (nodes.g()) {
				b.k.e node = nodes.a();
				fixedSelection.a(node, (selection.getBool(node) && (this.helper.childrenOf(node).e() > 0)));
				nodes.d();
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
			savedListener = owner.getProvider(b.f.m.D.e);
			owner.addProvider(b.f.m.D.e, new ManagerDataProvider(this));
		}
	}

	protected b.a.y resolveAttachment(RouteEdge owner, b.k.e e) {
		NodeRenderer nodeRenderer = owner.getNodeView(e).D();
		if (nodeRenderer == null) {
			return null;
		}
		return nodeRenderer.getAttachment();
	}

	public void beginUpdate() {
		if (helper != null) {
			savedDispatcher = owner.getProvider(b.f.m.D.a);
			owner.addProvider(b.f.m.D.a, new GraphDataProvider(owner));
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
				b.k.e node = (b.k.e) it.next();
				if (owner.contains(node)) {
					NodeRenderer nodeRenderer = owner.getNodeView(node).D();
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
		b.k.g nodes = owner.p();
		while (nodes.g()) {
			b.k.e node = nodes.a();
			NodeRenderer nodeRenderer = owner.getNodeView(node).D();
			if ((nodeRenderer != null) && nodeRenderer.isActive()) {
				nodeRenderer.setActive(false);
				nodeRenderer.setActive(true);
			}
			nodes.d();
			if (flag != 0) {
				break;
			}
		}
	}

	public void restoreSelectionState() {
		int flag = NestingModel.mode;
		if (helper != null) {
			if (savedSelection == null) {
				owner.removeProvider(b.f.m.D.c);
				if (flag != 0) {
					owner.addProvider(b.f.m.D.c, savedSelection);
				}
			} else {
				owner.addProvider(b.f.m.D.c, savedSelection);
			}
			if (savedExpansion == null) {
				owner.removeProvider(b.f.m.D.d_2);
				if (flag != 0) {
					owner.addProvider(b.f.m.D.d_2, savedExpansion);
				}
			} else {
				owner.addProvider(b.f.m.D.d_2, savedExpansion);
			}
			if (savedFocus == null) {
				owner.removeProvider(b.f.m.D.b_3);
				if (flag != 0) {
					owner.addProvider(b.f.m.D.b_3, savedFocus);
				}
			} else {
				owner.addProvider(b.f.m.D.b_3, savedFocus);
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
				owner.addProvider(b.f.m.D.e, savedListener);
				if (NestingModel.mode == 0) {
					return;
				}
			}
			owner.removeProvider(b.f.m.D.e);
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
		b.k.g i = owner.p();
		while (i.g()) {
			b.k.e node = i.a();
			NodeRenderer nodeRenderer = owner.getNodeView(node).D();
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
			i.d();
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
				owner.addProvider(b.f.m.D.a, savedDispatcher);
				if (NestingModel.mode == 0) {
					return;
				}
			}
			owner.removeProvider(b.f.m.D.a);
		}
	}

	static RouteEdge ownerOf(TreeStateManager m) {
		return m.owner;
	}
}
