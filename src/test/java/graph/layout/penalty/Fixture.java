package graph.layout.penalty;

import graph.base.Terminal;
import graph.geom.Bounds;
import graph.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cells a|b|c in a row, A owning a and C owning c, and the terminal t = (A, C).
 */
class Fixture {
    final LayoutGraph graph = new LayoutGraph();
    final Partition partition;
    final LayoutData data;
    final Context context;
    final graph.base.Node A = new graph.base.Node();
    final graph.base.Node C = new graph.base.Node();
    final Node a;
    final Node b;
    final Node c;
    final Terminal t = new Terminal(this.A, this.C);
    final LayoutInfo info = new LayoutInfo();
    final PenaltySettings settings = this.info.getPenaltySettings();
    RouterBuilder builder;
    RouteState rs;
    Endpoint[] endpoints;

    Fixture() {
        this(0);
    }

    Fixture(final double margin) {
        this.partition = new Partition(new Bounds(0, 0, 300, 200), margin);
        this.data = new LayoutData(this.partition);
        this.context = new Context(this.graph, this.data);
        this.a = cell(this.A, 0, 0, 10, 10);
        this.b = cell(null, 10, 0, 10, 10);
        this.c = cell(this.C, 20, 0, 10, 10);
        this.partition.getNeighborhood().connect(this.a, this.b);
        this.partition.getNeighborhood().connect(this.b, this.c);
        this.graph.setBounds(this.A, this.a.getBounds());
        this.graph.setBounds(this.C, this.c.getBounds());
        this.data.setEdgeInfo(this.t, this.info);
    }

    /** A cell with empty node lists, owned by owner unless null. */
    Node cell(final graph.base.Node owner, final double x, final double y, final double w, final double h) {
        final Node n = new Node(x, y, w, h, null);
        n.set(EdgeListKey.NODES, owner != null ? list(owner) : list());
        n.set(EdgeListKey.SOURCE_NODES, list());
        if (owner != null) {
            this.partition.addCell(owner, n);
        }
        return n;
    }

    void start(final RoutingCostBase... penalties) {
        start(this.t, penalties);
    }

    /** Opens a run over the given penalties and prepares the terminal, as route() does. */
    void start(final Terminal term, final RoutingCostBase... penalties) {
        this.builder = new RouterBuilder(new DefaultPathFinder(), Arrays.asList(penalties));
        this.rs = this.builder.open(this.context, list(term));
        this.builder.prepare(this.rs, term);
    }

    /** The start label at b. */
    Edge first() {
        for (final Object o : this.builder.startLabels(this.rs)) {
            if (((Edge) o).getNode() == this.b) {
                return (Edge) o;
            }
        }
        return null;
    }

    double[] step(final Edge e, final Node n, final Anchor... anchors) {
        return step(e, n, 0, anchors);
    }

    double[] step(final Edge e, final Node n, final double base, final Anchor... anchors) {
        this.endpoints = new Endpoint[anchors.length];
        final double[] bases = new double[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            this.endpoints[i] = new Endpoint(e.getNode(), e.getAnchor(), anchors[i], this.rs.getCurrentTerminal());
            bases[i] = base;
        }
        return this.builder.stepCosts(e, n, anchors, this.endpoints, bases);
    }

    /** The cost of stepping from the label into n through their whole shared border. */
    double stepTo(final Edge e, final Node n) {
        return step(e, n, EdgeIntervals.getSharedInterval(e.getNode(), n))[0];
    }

    static List<Object> list(final Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
