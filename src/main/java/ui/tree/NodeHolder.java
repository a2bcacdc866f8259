package ui.tree;

/**
 * Each holder has one parent slot and one child slot.
 */
public interface NodeHolder {
	boolean hasChildren();

	void setExpanded(boolean expanded);

	void setParent(b.a.y parent);

	b.a.y getParent();

	void setChild(b.a.y child);

	b.a.y getChild();
}
