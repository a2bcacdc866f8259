package graph.layout.penalty;

/**
 * Keys of the cell attributes. NODES lists the graph nodes whose box overlaps the cell and
 * SOURCE_NODES those whose margin zone outside the box does; the other node keys name the same
 * lists.
 */
class EdgeListKey {
    static final Object COLUMN = "column";
    static final Object ROW = "row";
    static final Object EDGE_LABEL_CROSSINGS = "edgeLabelCrossings";
    static final Object NODE_LABEL_CROSSINGS = "nodeLabelCrossings";
    static final Object NODES = "nodes";
    static final Object SOURCE_NODES = "sourceNodes";
    static final Object TARGET_NODES = NODES;
    static final Object EDGES_AROUND = SOURCE_NODES;
    static final Object NODE_EDGES = NODES;
}
