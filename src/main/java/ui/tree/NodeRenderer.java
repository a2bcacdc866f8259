package ui.tree;

/**
 * Draws a node; the caller hands it to the node's view through RouteBuffer.setRenderer.
 */
public interface NodeRenderer {
	boolean isActive();

	void setActive(boolean active);

	b.a.Attachment getAttachment();
}
