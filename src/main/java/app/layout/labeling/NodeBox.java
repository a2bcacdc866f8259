package app.layout.labeling;

/**
 * Bounds of a node together with the node itself.
 */
final  class NodeBox extends diagram.geom.Bounds{
    diagram.graph.Node node;

    /** Creates a new instance of NodeBox */
    public NodeBox(diagram.geom.Bounds B, diagram.graph.Node node) {
        // Values are read from B once, so later changes to B do not affect this box.
        super(B.x, B.y, B.width, B.height);
        this.node = node;
    }
}
