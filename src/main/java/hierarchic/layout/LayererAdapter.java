/*
 * A Layouter that hands both canLayout and doLayout to the core methods of the owning
 * LayeredLayouter.
 */
package hierarchic.layout;

import graphs.layout.LayoutGraph;
import graphs.layout.Layouter;

class LayererAdapter implements Layouter {
  private final LayeredLayouter owner;

  LayererAdapter(LayeredLayouter layouter) {
    owner = layouter;
  }

  public boolean canLayout(LayoutGraph graph) {
    return owner.canLayoutCore(graph);
  }

  public void doLayout(LayoutGraph graph) {
    owner.doLayoutCore(graph);
  }
}
