package ui.tree;

/**
 * Gives each node's renderer attachment, as the state manager resolves it.
 */
class ManagerDataProvider implements b.k.DataProvider {
	private final TreeStateManager manager;

	ManagerDataProvider(TreeStateManager manager) {
		this.manager = manager;
	}

	public Object get(Object node) {
		return manager.resolveAttachment(TreeStateManager.ownerOf(manager), (b.k.Node) node);
	}

	public boolean getBool(Object node) {
		return get(node) != null;
	}
}
