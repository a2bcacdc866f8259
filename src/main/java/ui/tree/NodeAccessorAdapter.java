/*
 * Exposes a NodeRecord through the NodeInfo interface by forwarding each call unchanged to it, so
 * the record's own lookup and storage rules decide every result.
 */
package ui.tree;

/**
 * Adapter that delegates node data access to a NodeRecord.
 */
final class NodeAccessorAdapter implements NodeInfo {
	/**
	 * Set once at construction and used by every method.
	 */
	private final NodeRecord node;

	NodeAccessorAdapter(NodeRecord node) {
		this.node = node;
	}


	public b.k.Node getNode() {
		return node.getNode();
	}

	public b.k.Node getOwner() {
		return node.getOwner();
	}

	public Object getValue(String key) {
		return node.getValue(key);
	}

	public Object findValue(String key) {
		return node.findValue(key);
	}

	public Object putValue(String key, Object value) {
		return node.putValue(key, value);
	}
}
