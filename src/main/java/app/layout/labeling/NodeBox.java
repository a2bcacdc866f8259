package app.layout.labeling;

/**
 * Bounds of a node together with the node itself.
 */
final  class NodeBox extends diagram.geom.Bounds{
    diagram.graph.Node node;

    /** Creates a new instance of NodeBox */
    public NodeBox(diagram.geom.Bounds bounds, diagram.graph.Node node) {
        // Values are read from bounds once, so later changes to bounds do not affect this box.
        super(bounds.x, bounds.y, bounds.width, bounds.height);
        this.node = node;
    }
}
