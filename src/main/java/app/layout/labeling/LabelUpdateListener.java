package app.layout.labeling;

import diagram.util.InterruptHandler;
import diagram.layout.EdgeLabelLayout;
import diagram.layout.GroupKeys;
import diagram.layout.LayoutGraph;
import diagram.layout.LabelCandidate;

/**
 * Listens for changes of label candidates and label positions.
 * A candidate whose box matches the changed position is marked
 * in the target, unless both belong to the same edge or, if
 * restricted, to edges of the same group.
 */
class LabelUpdateListener implements diagram.geom.ChangeListener {

    /**
     * With the post-decrement below, the interrupt check runs once every 21 changes, not every 20.
     */
    private static final int CHECK_INTERVAL = 20;
    private final InterruptHandler interruptHandler;
    private int pending = CHECK_INTERVAL;
    private final diagram.graph.DataAcceptor target;
    LayoutGraph layout;
    boolean restricted;
    /**
     * Creates a new instance of <code>LabelUpdateListener</code>.
     * @param layout the drawing whose items are observed
     * @param restricted true if candidates of edges in the same group
     * should be ignored
     * @param target the target in which matching candidates are marked
     */
    LabelUpdateListener(LayoutGraph layout, boolean restricted, diagram.graph.DataAcceptor target) {
        this.restricted = restricted;
        this.layout = layout;
        this.target = target;
        interruptHandler = InterruptHandler.forGraph(layout);
    }

    @Override
	public void onChange(Object oldValue, Object newValue) {
        if(pending-- == 0){
            interruptHandler.check();
            pending = CHECK_INTERVAL;
        }
        LabelCandidate oldCan =
            oldValue instanceof LabelCandidate?
                (LabelCandidate)oldValue : null;    
        LabelPosition oldPos =
            oldValue instanceof LabelPosition ?
                (LabelPosition)oldValue : null;
        LabelCandidate newCan =
            newValue instanceof LabelCandidate?
                (LabelCandidate)newValue : null;
        LabelPosition newPos =
            newValue instanceof LabelPosition ?
                (LabelPosition)newValue : null;
        // A new value takes precedence. Candidate and position may come from different sides of
        // the change. If either is missing, the change is ignored.
        LabelCandidate can =
            newCan != null ? newCan : oldCan;
        LabelPosition pos =
            newPos != null ? newPos : oldPos;
        if(can == null || pos == null) return;
        // In restricted mode, a match is ignored when both edges have the same non-null source
        // group or the same non-null target group. A candidate of a node label has no edge.
        if(restricted && pos.getEdge() instanceof diagram.graph.Terminal && can.getOwner() instanceof EdgeLabelLayout){
            diagram.graph.Terminal edge = pos.getEdge();
            diagram.graph.DataProvider groups =
                    layout.getDataProvider(GroupKeys.SOURCE_GROUP_KEY);
            Object group = groups.get(edge);
            if(group != null){
            Object candidateGroup =
                    groups.get(
                            layout.getEdge((EdgeLabelLayout)can.getOwner()));
                if(group.equals(candidateGroup)) return;
            }
            groups =
                    layout.getDataProvider(GroupKeys.TARGET_GROUP_KEY);
            group = groups.get(edge);
            if(group != null){
            Object candidateGroup =
                    groups.get(
                            layout.getEdge((EdgeLabelLayout)can.getOwner()));
                if(group.equals(candidateGroup)) return;
            }
        }
        // An internal candidate never matches a position on its own edge.
        if(can.isInternal() && can.getOwner() instanceof EdgeLabelLayout
                && layout.getEdge((EdgeLabelLayout)can.getOwner()) == pos.getEdge()) return;

        // Matching only ever sets the mark to true and never clears it.
        if(diagram.geom.OrientedBox.almostEqual(can.getBox(), pos, 0.001))
            target.setBool(can, true);
    }

}
