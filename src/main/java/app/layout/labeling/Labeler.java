package app.layout.labeling;

import diagram.geom.Bounds;
import diagram.graph.Cursor;
import diagram.graph.DataAcceptor;
import diagram.graph.EdgeMap;
import diagram.graph.Graph;
import diagram.graph.Node;
import diagram.graph.NodeCursor;
import diagram.graph.NodeMap;
import diagram.layout.EdgeLabelLayout;
import diagram.layout.LabelCandidate;
import diagram.layout.LayoutGraph;
import diagram.layout.NodeLabelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Places the node labels of a layout graph.
 */
class Labeler {

    static int mode;

    LabelSelector selector = new NodeSequencer();

    /**
     * The labels that take part, as keys mapped to a non-null value; null lets every label take part.
     */
    HashMap selection;

    /**
     * Chooses one candidate for each node label that takes part and writes its parameter and box
     * to the label. Candidates on an edge label or on another node are left out; overlapping
     * candidates of different labels conflict.
     * @return the labels that took part; the slot of each is the rank of its chosen candidate
     * (0 for the original), or -1 if none was chosen
     */
    LabelEntry[] label(LayoutGraph g) {
        MapKeyPredicate takesPart = selection == null ? null : new MapKeyPredicate(this, selection);
        List<NodeBox> obstacles = new ArrayList<>();
        List<LabelEntry> entries = new ArrayList<>();
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            obstacles.add(new NodeBox(g.getNodeBounds(v), v));
            for (NodeLabelLayout label : g.getNodeLabels(v)) {
                if (takesPart == null || takesPart.getBool(label)) {
                    entries.add(new LabelEntry(label, v, entries.size()));
                }
            }
        }
        LabelEntry[] labels = entries.toArray(new LabelEntry[0]);

        Graph cg = new Graph();
        NodeMap index = cg.createNodeMap();
        NodeMap candidate = cg.createNodeMap();
        NodeMap rank = cg.createNodeMap();
        EdgeMap cost = cg.createEdgeMap();
        List<Rect4> rects = new ArrayList<>();
        HashSet<Object> marked = new HashSet<>();
        LabelUpdateListener listener = new LabelUpdateListener(g, false, new DataAcceptor() {
            public void setBool(Object key, boolean value) {
                marked.add(key);
            }
        });
        for (int i = 0; i < labels.length; i++) {
            Cursor c = LabelPlacer.placeLabels(g, labels[i].node, labels[i].label, null, true).cursor();
            for (int r = 0; c.ok(); c.next(), r++) {
                LabelCandidate cand = (LabelCandidate) c.current();
                for (EdgeLabelLayout el : g.getEdgeLabels()) {
                    listener.onChange(cand, new LabelPosition(el.getBox(), g.getEdge(el)));
                }
                Rect4 rect = rect(cand.getBox().getBounds());
                if (marked.contains(cand) || blocked(rect, labels[i].node, obstacles)) {
                    continue;
                }
                Node u = cg.createNode();
                index.setInt(u, i);
                candidate.set(u, cand);
                rank.setInt(u, r);
                rects.add(rect);
                for (NodeCursor nc = cg.nodes(); nc.ok(); nc.next()) {
                    Node w = nc.node();
                    if (index.getInt(w) != i && overlap(rect, rects.get(w.index()))) {
                        cost.setDouble(cg.createEdge(u, w), 1.0);
                    }
                }
            }
        }

        selector.graph = cg;
        selector.layoutGraph = g;
        selector.nodeToIndex = index;
        selector.edgeCost = cost;
        selector.nodeToCandidate = candidate;
        selector.nodeToRank = rank;
        for (NodeCursor nc = selector.sequence(labels).nodes(); nc.ok(); nc.next()) {
            LabelCandidate cand = (LabelCandidate) candidate.get(nc.node());
            LabelEntry entry = labels[index.getInt(nc.node())];
            entry.label.setModelParameter(cand.getParameter());
            entry.label.setBox(cand.getBox());
            LabelState.setSlot(entry.state, rank.getInt(nc.node()));
        }
        return labels;
    }

    private static boolean blocked(Rect4 rect, Node own, List<NodeBox> obstacles) {
        for (NodeBox box : obstacles) {
            if (box.node != own && overlap(rect, rect(box))) {
                return true;
            }
        }
        return false;
    }

    private static Rect4 rect(Bounds b) {
        return new Rect4(b.x, b.y, b.x + b.width, b.y + b.height);
    }

    private static boolean overlap(Rect4 a, Rect4 b) {
        return a.minX < b.maxX && b.minX < a.maxX && a.minY < b.maxY && b.minY < a.maxY;
    }
}
