package app.layout.parallel;

import app.engine.LayoutDefaults;
import app.engine.LayoutRunner;
import app.geometry.Point;
import app.graph.TerminalCursor;
import app.routing.RouteBuffer;
import app.routing.RouteEdge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lays the edges between the same two nodes parallel to their master edge.
 */
class ParallelEdgesRunner extends LayoutRunner {
    ParallelEdgesRunner(LayoutAlgorithm algorithm) {
    }

    public void prepare() {
        settings = new LayoutDefaults();
    }

    /** Bundles the edges in scope by their end nodes, in edge order, and lays out each bundle. */
    public void run(RouteEdge graph) {
        LayoutDefaults defaults = (LayoutDefaults) settings;
        b.k.DataProvider scope = graph.getProvider(LayoutDefaults.SCOPE);
        Map bundles = new LinkedHashMap();
        for (TerminalCursor cursor = graph.edges(); cursor.ok(); cursor.next()) {
            b.k.Edge edge = (b.k.Edge) cursor.current();
            if (edge.isSelfLoop() || !(defaults.allEdges() || scope == null || scope.getBool(edge))) {
                continue;
            }
            Object key = defaults.considerEdgeDirection()
                    ? List.of(edge.source(), edge.target()) : Set.of(edge.source(), edge.target());
            List bundle = (List) bundles.get(key);
            if (bundle == null) {
                bundle = new ArrayList();
                bundles.put(key, bundle);
            }
            bundle.add(edge);
        }
        for (Object bundle : bundles.values()) {
            if (((List) bundle).size() >= 2) {
                layout(graph, (List) bundle, defaults);
            }
        }
    }

    private void layout(RouteEdge graph, List edges, LayoutDefaults defaults) {
        b.k.DataProvider master = graph.getProvider(LayoutDefaults.MASTER);
        b.k.Edge masterEdge = (b.k.Edge) edges.get(0);
        for (Object edge : edges) {
            if (master != null && master.getBool(edge)) {
                masterEdge = (b.k.Edge) edge;
                break;
            }
        }
        RouteBuffer sourceView = graph.getNodeView(masterEdge.source());
        RouteBuffer targetView = graph.getNodeView(masterEdge.target());
        double[] s = center(sourceView);
        double[] t = center(targetView);
        double length = Math.hypot(t[0] - s[0], t[1] - s[1]);
        double[] u = {(t[0] - s[0]) / length, (t[1] - s[1]) / length};
        double[] p = {-u[1], u[0]};

        int n = edges.size();
        double distance = defaults.lineDistance();
        if (defaults.useAdaptiveLineDistance()) {
            double size = Math.min(Math.min(sourceView.getWidth(), sourceView.getHeight()),
                    Math.min(targetView.getWidth(), targetView.getHeight()));
            if ((n - 1) * distance > size / 2) {
                distance = size / (2 * (n - 1));
            }
        }
        double join = defaults.joinDistance();
        int k = 0;
        for (Object item : edges) {
            b.k.Edge edge = (b.k.Edge) item;
            List points = new ArrayList();
            if (edge == masterEdge) {
                points.add(at(s, u, 0, p, 0));
                points.add(at(t, u, 0, p, 0));
            } else {
                double offset = ++k * distance;
                if (defaults.joinsEnds()) {
                    points.add(at(s, u, 0, p, 0));
                    points.add(at(s, u, join, p, offset));
                    points.add(at(t, u, -join, p, offset));
                    points.add(at(t, u, 0, p, 0));
                } else {
                    points.add(at(s, u, 0, p, offset));
                    points.add(at(t, u, 0, p, offset));
                }
                if (edge.source() == masterEdge.target()) {
                    Collections.reverse(points);
                }
            }
            if (flag) {
                graph.setPath(edge, points);
            }
        }
    }

    private static double[] center(RouteBuffer view) {
        return new double[]{view.getX() + view.getWidth() / 2, view.getY() + view.getHeight() / 2};
    }

    /** The point base + along*u + offset*p. */
    private static Point at(double[] base, double[] u, double along, double[] p, double offset) {
        return new Point(base[0] + along * u[0] + offset * p[0], base[1] + along * u[1] + offset * p[1]);
    }
}
