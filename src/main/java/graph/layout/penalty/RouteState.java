/*
 * Holds routing state for the current terminal. This covers the in cells (partition cells of the
 * terminal's source) and out cells (of its target), kept both as ordered lists and as sets, lazily
 * computed bounding boxes of each group, and the terminal's layout info. It also carries the
 * selection, metrics and two stamps. setCurrentTerminal must run before the in/out accessors and
 * rebuilds all of them, while addInNode and addOutNode keep list and set in step and drop the
 * cached box.
 */
package graph.layout.penalty;

import graph.base.NodeCursor;
import graph.base.NodeList;
import graph.base.Terminal;
import graph.geom.Bounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RouteState {
    private final EdgeIntervals graph;
    private final Context context;
    private final double maxExtent;
    private final Metrics metrics;
    private NodeList selection;
    private Terminal currentTerminal;
    private Set inSet;
    private Set outSet;
    private List inNodes;
    private List outNodes;
    private Node inBox;
    private Node outBox;
    private LayoutInfo edgeInfo;
    private long timeStamp;
    private long visitStamp;

    protected RouteState(final EdgeIntervals g, final Context c) {
        super();
        this.graph = g;
        this.context = c;
        final Bounds bb = c.getLayoutData().getPartition().getBounds();
        // Example: partition bounds of 300 by 200 give a margin of 500.
        this.maxExtent = bb.getWidth() + bb.getHeight();
        this.metrics = new Metrics(c);
    }

    public EdgeIntervals getGraph() {
        return this.graph;
    }

    public Context getContext() {
        return this.context;
    }

    public NodeCursor getNodeCursor() {
        return this.selection.nodes();
    }

    protected void setSelection(final NodeList sel) {
        this.selection = sel;
    }

    public Terminal getCurrentTerminal() {
        return this.currentTerminal;
    }

    protected void setCurrentTerminal(final Terminal terminal) {
        this.currentTerminal = terminal;
        // The partition cells are copied into a new list, so adding nodes later leaves the
        // partition's collection unchanged.
        this.inNodes = new ArrayList(this.context.getLayoutData().getPartition().getCells(terminal.source()));
        this.inSet = new HashSet(this.inNodes);
        this.inBox = null;
        this.outNodes = new ArrayList(this.context.getLayoutData().getPartition().getCells(terminal.target()));
        this.outSet = new HashSet(this.outNodes);
        this.outBox = null;
        this.edgeInfo = this.context.getLayoutData().getEdgeInfo(terminal);
    }

    public LayoutInfo getEdgeInfo() {
        return this.edgeInfo;
    }

    public int inCount() {
        return this.inNodes.size();
    }

    public Node getInNode(final int index) {
        return (Node)this.inNodes.get(index);
    }

    public boolean containsIn(final Node n) {
        return this.inSet.contains(n);
    }

    public void addInNode(final Node n) {
        // A duplicate fails the set add, so the list never repeats a node; the box is recomputed
        // on next request.
        if (this.inSet.add(n)) {
            this.inNodes.add(n);
            this.inBox = null;
        }
    }

    public Node getInBox() {
        if (this.inBox == null) {
            this.inBox = this.computeBox(this.inNodes);
        }
        return this.inBox;
    }

    public int outCount() {
        return this.outNodes.size();
    }

    public void addOutNode(final Node n) {
        if (this.outSet.add(n)) {
            this.outNodes.add(n);
            this.outBox = null;
        }
    }

    public Node getOutNode(final int index) {
        return (Node)this.outNodes.get(index);
    }

    public boolean containsOut(final Node n) {
        return this.outSet.contains(n);
    }

    public Node getOutBox() {
        if (this.outBox == null) {
            this.outBox = this.computeBox(this.outNodes);
        }
        return this.outBox;
    }

    // Bounding box of all given cells
    private Node computeBox(final List nodes) {
        final boolean v = BaseRouter.altFlow;
        // An empty list leaves these starting values, giving a box at Double.MAX_VALUE with
        // negative infinite width and height. Example: cells (0,0,10,10) and (20,5,10,10) give a
        // box at (0,0) of 30 by 15.
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        final Iterator it = nodes.iterator();
        while (it.hasNext()) {
            final Node n = (Node)it.next();
            minX = Math.min(minX, n.getMinX());
            maxX = Math.max(maxX, n.getMaxX());
            minY = Math.min(minY, n.getMinY());
            maxY = Math.max(maxY, n.getMaxY());
            if (v) {
                return n;
            }
        }
        return new Node(minX, minY, maxX - minX, maxY - minY, null);
    }

    double getMargin() {
        return this.maxExtent;
    }

    public Metrics getMetrics() {
        return this.metrics;
    }

    void setTimeStamp(final long ts) {
        this.timeStamp = ts;
    }

    long getTimeStamp() {
        return this.timeStamp;
    }

    void setVisitStamp(final long ts) {
        this.visitStamp = ts;
    }

    long getVisitStamp() {
        return this.visitStamp;
    }
}
