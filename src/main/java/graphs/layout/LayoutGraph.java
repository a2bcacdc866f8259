package graphs.layout;

import graphs.base.Graph;
import graphs.base.Node;
import graphs.base.Terminal;
import graphs.geom.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph with node layouts, node labels, node spacings and edge port offsets. Unset values are
 * an all-zero layout, no labels, spacing 0 and null offsets.
 */
public class LayoutGraph extends Graph {
  private final Map<Node, NodeLayout> layouts = new HashMap<>();
  private final Map<Node, NodeLabelLayout[]> labels = new HashMap<>();
  private final Map<Node, Double> spacings = new HashMap<>();
  private final Map<Terminal, Point> sourceOffsets = new HashMap<>();
  private final Map<Terminal, Point> targetOffsets = new HashMap<>();

  public LayoutGraph() {
  }

  public NodeLayout getLayout(Node node) {
    NodeLayout layout = layouts.get(node);
    if (layout == null) {
      layout = new NodeLayout();
      layouts.put(node, layout);
    }
    return layout;
  }

  public NodeLabelLayout[] getLabelLayouts(Node node) {
    return labels.getOrDefault(node, new NodeLabelLayout[0]);
  }

  public void setLabelLayouts(Node node, NodeLabelLayout... layouts) {
    labels.put(node, layouts);
  }

  public double getSpacing(Node node) {
    return spacings.getOrDefault(node, 0.0);
  }

  public void setSpacing(Node node, double spacing) {
    spacings.put(node, spacing);
  }

  public Point positionOf(Node node) {
    NodeLayout layout = getLayout(node);
    return new Point(layout.getX(), layout.getY());
  }

  public void setPosition(Node node, Point position) {
    getLayout(node).setLocation(position.getX(), position.getY());
  }

  public Point getSourcePortOffset(Terminal edge) {
    return sourceOffsets.get(edge);
  }

  public void setSourcePortOffset(Terminal edge, Point offset) {
    sourceOffsets.put(edge, offset);
  }

  public void setTargetPortOffset(Terminal edge, Point offset) {
    targetOffsets.put(edge, offset);
  }
}
