package graphs.layout;

/**
 * Computes a layout for a graph.
 */
public interface Layouter {
  /** Key of the data provider that gives each node its id. */
  Object NODE_ID_KEY = "graphs.layout.Layouter.NODE_ID_KEY";
  /** Key of the data provider that gives each edge its id. */
  Object EDGE_ID_KEY = "graphs.layout.Layouter.EDGE_ID_KEY";

  boolean canLayout(LayoutGraph graph);

  void doLayout(LayoutGraph graph);
}
