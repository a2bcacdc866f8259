package graph.layout;

import graph.base.Node;

/**
 * Extra space around a node box, per side.
 */
public class NodePadding {
    private static final NodePadding NONE = new NodePadding(0, 0, 0, 0);

    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public NodePadding(final double top, final double left, final double bottom, final double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * The padding set for the node, or zero on every side.
     */
    public static NodePadding of(final LayoutGraph graph, final Node node) {
        final NodePadding padding = graph.getPadding(node);
        return padding != null ? padding : NONE;
    }
}
