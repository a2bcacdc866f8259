package ui.tree;

/**
 * Read and write access to the data kept for one node of a nesting.
 */
interface NodeInfo {
	b.k.Node getNode();

	b.k.Node getOwner();

	Object getValue(String key);

	Object findValue(String key);

	Object putValue(String key, Object value);
}
