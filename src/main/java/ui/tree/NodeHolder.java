/*
 * Contract for an object with expansion state and parent and child Attachment links.
 */
package ui.tree;

public interface NodeHolder {
	boolean hasChildren();

	void setExpanded(boolean expanded);

	void setParent(b.a.Attachment parent);

	b.a.Attachment getParent();

	void setChild(b.a.Attachment child);

	b.a.Attachment getChild();
}
