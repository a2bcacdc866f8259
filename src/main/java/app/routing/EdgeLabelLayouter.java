package app.routing;

import app.geometry.Point;
import app.graph.DataProvider;
import app.graph.Terminal;
import app.graph.TerminalCursor;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.LayoutStage;
import app.layout.NodeLayout;
import app.layout.PortKeys;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Layout stage that runs the core layout, then moves edge end points to positions held by
 * calculators on the routed edge found through ROUTE_KEY.
 */
final class EdgeLabelLayouter extends LayoutStage {
    private final LayoutOptions options;

    private EdgeLabelLayouter(LayoutOptions options) {
        this.options = options;
    }

    public boolean canLayout(LayoutGraph graph) {
        return canLayoutCore(graph);
    }

    /**
     * The core layout runs first. The end points below are derived from the node bounds it leaves.
     */
    public void doLayout(LayoutGraph graph) {
        doLayoutCore(graph);
        // Per-edge mode places each marked end on its own. Otherwise ends that resolve to the same
        // calculator get one shared point.
        if (this.options.isPerEdge()) {
            layoutEach(graph);
            if (!LayoutContext.guard) {
                return;
            }
        }
        layoutGrouped(graph);
    }

    // Moves the end points of each marked edge to the position computed for its original edge.
    private void layoutEach(LayoutGraph graph) {
        boolean guard = LayoutContext.guard;
        DataProvider originals = graph.getDataProvider(LayoutOptions.ROUTE_KEY);
        DataProvider sourceMarks = graph.getDataProvider(PortKeys.SOURCE_KEY);
        DataProvider targetMarks = graph.getDataProvider(PortKeys.TARGET_KEY);
        // Without the route mapping, or with no edges, the edge layouts are left as they are.
        if (originals != null && graph.getEdgeCount() > 0) {
            // The routed graph comes from the first edge's original. Every edge's original is then
            // looked up in this one graph.
            RouteEdge routed = (RouteEdge) ((Terminal) originals.get(graph.firstEdge())).graph();
            // One buffer and its first calculator are reused for all edges. Bounds are set before
            // each conversion, so every point is computed against the node at that end.
            RouteBuffer buffer = new RouteBuffer(LayoutOptions.bufferSpec());
            RouteCalculator calculator = buffer.calculatorAt(0);
            TerminalCursor cursor = graph.edges();
            while (true) {
                if (!cursor.ok()) {
                    break;
                }
                Terminal edge = cursor.current();
                Terminal original = (Terminal) originals.get(edge);
                RouteCalculator sourceCalculator = RouteCalculator.find(routed, original, true);
                // Only ends marked in the SOURCE_KEY data move. A null calculator means the
                // original has no source position to copy.
                if (sourceCalculator != null && LayoutOptions.isMarked(sourceMarks, edge)) {
                    NodeLayout sourceLayout = graph.getNodeLayout(edge.source());
                    buffer.setBounds(sourceLayout.getX(), sourceLayout.getY(), sourceLayout.getWidth(), sourceLayout.getHeight());
                    calculator.setPosition(sourceCalculator.getPosition());
                    Point sourcePoint = RouteCalculator.toPoint(calculator);
                    EdgeLayout sourceEdgeLayout = graph.getEdgeLayout(edge);
                    // The layout is written only when the point differs from the current one.
                    if (!sourcePoint.equals(sourceEdgeLayout.getSourcePoint())) {
                        sourceEdgeLayout.setSourcePoint(sourcePoint);
                    }
                }
                RouteCalculator targetCalculator = RouteCalculator.find(routed, original, false);
                // Same rule for the target end, using the TARGET_KEY marks.
                if (targetCalculator != null && LayoutOptions.isMarked(targetMarks, edge)) {
                    NodeLayout targetLayout = graph.getNodeLayout(edge.target());
                    buffer.setBounds(targetLayout.getX(), targetLayout.getY(), targetLayout.getWidth(), targetLayout.getHeight());
                    calculator.setPosition(targetCalculator.getPosition());
                    Point targetPoint = RouteCalculator.toPoint(calculator);
                    EdgeLayout targetEdgeLayout = graph.getEdgeLayout(edge);
                    if (!targetPoint.equals(targetEdgeLayout.getTargetPoint())) {
                        targetEdgeLayout.setTargetPoint(targetPoint);
                    }
                }
                cursor.next();
                if (guard) {
                    break;
                }
            }
        }
    }

    // Edges sharing a calculator share one end point, which is then applied to the whole group.
    private void layoutGrouped(LayoutGraph graph) {
        boolean guard = LayoutContext.guard;
        DataProvider originals = graph.getDataProvider(LayoutOptions.ROUTE_KEY);
        if (originals != null && graph.getEdgeCount() > 0) {
            RouteEdge routed = (RouteEdge) ((Terminal) originals.get(graph.firstEdge())).graph();
            RouteBuffer buffer = new RouteBuffer(LayoutOptions.bufferSpec());
            RouteCalculator calculator = buffer.calculatorAt(0);
            // Keyed by calculator. Ends resolving to the same calculator share one EdgeGroup and
            // so end up on one point.
            HashMap groups = new HashMap();
            TerminalCursor cursor = graph.edges();
            while (true) {
                if (!cursor.ok()) {
                    break;
                }
                Terminal edge = cursor.current();
                Terminal original = (Terminal) originals.get(edge);
                RouteCalculator sourceCalculator = RouteCalculator.find(routed, original, true);
                if (guard) {
                    return;
                }
                if (sourceCalculator != null) {
                    EdgeGroup sourceGroup = (EdgeGroup) groups.get(sourceCalculator);
                    if (sourceGroup == null) {
                        sourceGroup = new EdgeGroup();
                        groups.put(sourceCalculator, sourceGroup);
                    }
                    // The first edge of a group always sets its point. Later edges override it
                    // only while the group is replaceable, and never when they are self-loops,
                    // since && binds tighter than ||.
                    if (sourceGroup.isNew() || sourceGroup.isReplaceable() && !edge.isSelfLoop()) {
                        NodeLayout sourceLayout = graph.getNodeLayout(edge.source());
                        buffer.setBounds(sourceLayout.getX(), sourceLayout.getY(), sourceLayout.getWidth(), sourceLayout.getHeight());
                        // Unlike per-edge mode, the edge's source offset is applied to the
                        // position here.
                        calculator.setPosition(sourceCalculator.getPosition().copy().moveTo(buffer, graph.sourceOffset(edge)));
                        sourceGroup.setPoint(RouteCalculator.toPoint(calculator));
                    }
                    // Every edge joins the group, even if it did not set the point, so all of them
                    // receive the final point.
                    sourceGroup.addSource(edge);
                }
                RouteCalculator targetCalculator = RouteCalculator.find(routed, original, false);
                if (targetCalculator != null) {
                    EdgeGroup targetGroup = (EdgeGroup) groups.get(targetCalculator);
                    if (targetGroup == null) {
                        targetGroup = new EdgeGroup();
                        groups.put(targetCalculator, targetGroup);
                    }
                    if (targetGroup.isNew() || targetGroup.isReplaceable() && !edge.isSelfLoop()) {
                        NodeLayout targetLayout = graph.getNodeLayout(edge.target());
                        buffer.setBounds(targetLayout.getX(), targetLayout.getY(), targetLayout.getWidth(), targetLayout.getHeight());
                        calculator.setPosition(targetCalculator.getPosition().copy().moveTo(buffer, graph.targetOffset(edge)));
                        targetGroup.setPoint(RouteCalculator.toPoint(calculator));
                    }
                    targetGroup.addTarget(edge);
                }
                cursor.next();
                if (guard) {
                    break;
                }
            }
            // Points are written only after all edges are seen, so each group's last chosen point
            // reaches every member. Target ends are written first, then source ends.
            for (EdgeGroup group : (Collection<EdgeGroup>) groups.values()) {
                apply:
                while (true) {
                    Iterator iterator = group.targetEdges();
                    while (true) {
                        if (iterator.hasNext()) {
                            graph.getEdgeLayout((Terminal) iterator.next()).setTargetPoint(group.getPoint());
                            if (guard) {
                                break;
                            }
                            continue;
                        }
                        iterator = group.sourceEdges();
                        break;
                    }
                    while (iterator.hasNext()) {
                        graph.getEdgeLayout((Terminal) iterator.next()).setSourcePoint(group.getPoint());
                        if (guard) {
                            continue apply;
                        }
                    }
                    break;
                }
            }
        }
    }

    EdgeLabelLayouter(LayoutOptions options, LayouterToken token) {
        this(options);
    }
}
