/*
 * Wraps another coordinate assigner. Around a single assignCoordinates call, it replaces the
 * graph's top and bottom offset providers with OffsetProvider instances that are built from the
 * earlier providers and this object. It then runs the delegate and puts the earlier providers back
 * in a finally block. computeOffset reads currentGraph, so it gives results only while that
 * delegate call is running. The distance setters reject negative values and pass the others to the
 * delegate.
 */
package hierarchic.layout;

import graphs.base.DataProvider;
import graphs.base.Node;
import graphs.base.NodeList;
import graphs.base.NodeMap;
import graphs.layout.LayoutGraph;
import graphs.layout.NodeLabelLayout;
import graphs.layout.NodeLayout;

/**
 * Decorator for a coordinate assigner that provides label based offsets for the nodes
 * and rejects negative minimum distances.
 */
public class MinDistanceLayerer implements CoordinateAssigner {
  private CoordinateAssigner delegate;
  private LayoutGraph currentGraph;

  public MinDistanceLayerer(CoordinateAssigner delegate) {
    this.delegate = delegate;
  }


  public void assignCoordinates(LayoutGraph graph, NodeList[] layers,
                   DataProvider offsetMap) {
    // The earlier providers, which may be null, are captured before they are replaced, so they can
    // be given to the OffsetProvider instances and restored afterwards.
    final DataProvider oldTopOffsets = graph.getDataProvider(CoordinateAssigner.TOP_OFFSET_KEY);
    OffsetProvider topOffsetProvider = new OffsetProvider(this, oldTopOffsets, true);
    final DataProvider oldBottomOffsets = graph.getDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY);
    OffsetProvider bottomOffsetProvider = new OffsetProvider(this, oldBottomOffsets, false);

    // currentGraph must be set before the delegate runs because computeOffset depends on it. The
    // finally block resets it and restores both providers even if the delegate throws.
    currentGraph = graph;
    graph.addDataProvider(CoordinateAssigner.TOP_OFFSET_KEY, topOffsetProvider);
    graph.addDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY, bottomOffsetProvider);
    try {
      delegate.assignCoordinates(graph, layers, offsetMap);
    } finally {
      currentGraph = null;
      graph.addDataProvider(CoordinateAssigner.TOP_OFFSET_KEY, oldTopOffsets);
      graph.addDataProvider(CoordinateAssigner.BOTTOM_OFFSET_KEY, oldBottomOffsets);
    }
  }

  /**
   * Returns how far the node's labels stick out past the node, never less than 0. With back set it
   * uses the node's top minus the label's top, and otherwise the label's bottom minus the node's
   * bottom. For example, a node with y 100 and height 40 and a label with y 90 and height 60 give
   * 100 - 90 = 10 either way, since 150 - 140 is also 10. A node with no labels gives 0.
   */
  protected double computeOffset(final Node node, boolean back) {
    NodeLayout layout = currentGraph.getLayout(node);
    NodeLabelLayout[] labels = currentGraph.getLabelLayouts(node);
    try {
      if (labels == null || labels.length <= 0) {
        return 0.0d;
      }
    } catch (IllegalArgumentException iae) {
      throw(iae);
    }
    double offset = 0.0d;
    for (int i = 0; i < labels.length; ++i) {
      final graphs.geom.Bounds labelBounds = labels[i].getBox();
      if (back) {
        offset = Math.max(offset, layout.getY() - labelBounds.getY());
        if (Settings.mode != 0) {
          offset = Math.max(offset, labelBounds.getY() + labelBounds.getHeight() - (layout.getY() + layout.getHeight()));
        }
      } else {
        offset = Math.max(offset, labelBounds.getY() + labelBounds.getHeight() - (layout.getY() + layout.getHeight()));
      }
      if (Settings.mode != 0) break;
    }
    return offset;
  }

  public void setLayerMap(NodeMap layerMap) {
    delegate.setLayerMap(layerMap);
  }

  /**
   * A negative distance throws IllegalArgumentException before the delegate is called, while zero
   * is passed on.
   */
  public void setMinimumDistance(double distance) {
    try {
      if (distance < 0) {
        throw new IllegalArgumentException("Minimum distance should be non-negative: " + distance);
      }
    } catch (IllegalArgumentException iae) {
      throw(iae);
    }
    delegate.setMinimumDistance(distance);
  }

  /**
   * Uses the same non-negative check as setMinimumDistance before forwarding.
   */
  public void setMinimumNodeDistance(double distance) {
    try {
      if (distance < 0) {
        throw new IllegalArgumentException("Minimum distance should be non-negative: " + distance);
      }
    } catch (IllegalArgumentException iae) {
      throw(iae);
    }
    delegate.setMinimumNodeDistance(distance);
  }

  /**
   * Uses the same non-negative check before forwarding to the delegate.
   */
  public void setMinimumEdgeDistance(double distance) {
    try {
      if (distance < 0) {
        throw new IllegalArgumentException("Minimum distance should be non-negative: " + distance);
      }
    } catch (IllegalArgumentException iae) {
      throw(iae);
    }
    delegate.setMinimumEdgeDistance(distance);
  }

  /**
   * Uses the same non-negative check before forwarding to the delegate.
   */
  public void setMinimumLayerDistance(double distance) {
    try {
      if (distance < 0) {
        throw new IllegalArgumentException("Minimum distance should be non-negative: " + distance);
      }
    } catch (IllegalArgumentException iae) {
      throw(iae);
    }
    delegate.setMinimumLayerDistance(distance);
  }

}
