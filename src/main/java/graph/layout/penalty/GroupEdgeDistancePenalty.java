/*
 * Charges a fixed group-node distance cost when a path runs next to group nodes that are not the
 * route's own ends. setContext supplies the set of group nodes, and prepare supplies the
 * terminal's source and target nodes, the in-box and out-box bounds, and the cost; both must run
 * before any cost call, and reset clears the node and box references. computeCost checks the
 * source nodes of the edge's cell and of its predecessor's cell. accumulateCosts uses isTooClose,
 * which compares the SOURCE_NODES and TARGET_NODES lists of the current and next cells, and writes
 * the cost into every costs entry when it fires.
 */
package graph.layout.penalty;

import com.jetbrains.cidr.lang.types.KeyEntry;
import graph.base.Node;
import graph.geom.Bounds;
import graph.layout.NodePadding;
import graph.layout.grouping.NodeSet;

import java.util.List;

/**
 * Punishes paths that come too close to group nodes.
 */
class GroupEdgeDistancePenalty extends RoutingCostBase {
    private static final long cacheKey = KeyEntry.create(2139553212791424402L, -2398804908785910290L, null)
            .derive(281174637787989L);

    /**
     * Current terminal's source and target nodes; a group equal to one of them is exempt in the
     * checks below.
     */
    private Node sourceGroup;
    private Node targetGroup;

    /**
     * sourceBox comes from the route's in box, targetBox from its out box.
     */
    private Bounds sourceBox;
    private Bounds targetBox;

    /**
     * Only nodes in this set are treated as groups.
     */
    private NodeSet nodeFilter;

    private boolean enabled;
    private double distance;

    protected void reset() {
        super.reset();
        this.sourceGroup = null;
        this.targetGroup = null;
        this.sourceBox = null;
        this.targetBox = null;
        this.nodeFilter = null;
    }

    @Override
    protected void setContext(final Context context) {
        super.setContext(context);

        this.nodeFilter = context.getGroupNodes();
    }

    protected void prepare(final RouteState route) {
        super.prepare(route);

        this.sourceGroup = route.getCurrentTerminal().getSource();
        this.targetGroup = route.getCurrentTerminal().getTarget();

        this.sourceBox = route.getInBox().getBounds();
        this.targetBox = route.getOutBox().getBounds();

        this.distance = route.getEdgeInfo().getPenaltySettings().getGroupNodeDistanceCost();

        enabled = distance > 0;
    }

    /**
     * Only edges with a predecessor are charged. The cost is added once whether the cell, the
     * previous cell or both have a group neighbor, so the result is 0 or distance.
     */
    protected double computeCost(final Edge edge) {
        if (!enabled) {
            return 0;
        }

        double punish = 0;
        if (edge.getPrevious() != null) {
            final Cell cell = edge.getCell();
            final Cell previousCell = edge.getPrevious().getCell();

            final boolean asource = hasGroupNeighbor(cell);
            final boolean atarget = hasGroupNeighbor(previousCell);

            if (asource || atarget) {
                punish += distance;
            }
        }

        return punish;
    }

    void accumulateCosts(final Edge edge, final graph.layout.penalty.Node next,
                         final Anchor[] frontier, final Endpoint[] endpoints, final double[] costs, final double[] base) {
        final long state = cacheKey ^ 0x49b0542ae793L;

        if (!enabled) {
            logPenaltyValue("punish minimal group node to edge distance", 0, false);
            return;
        }

        double punish = 0;

        // All-or-nothing: no scaling by how close the path comes.
        if (isTooClose(edge, next)) {
            punish = distance;
        }

        if (punish > 0) {
            // When nothing fires, costs is left as the caller passed it.
            java.util.Arrays.fill(costs, punish);
        }

        logPenaltyValue("punish minimal group node to edge distance", punish, false);
    }

    /**
     * True at the first source node that is in the group set and is not the terminal's source
     * node; an empty list gives false.
     */
    private boolean hasGroupNeighbor(final Cell newNode) {
        final List<Node> sources = getSourceNodes(newNode);
        boolean asource = false;
        for (int i = 0; i < sources.size(); i++) {
            final Node source = sources.get(i);

            if (!this.nodeFilter.contains(source) || source == sourceGroup) {
                continue;
            }

            asource = true;
            break;
        }
        return asource;
    }

    /**
     * First looks for a group entered at next that does not reach the target box. Then looks
     * for a group left behind, judged by its padded box.
     */
    private boolean isTooClose(final Edge edge, final Cell next) {
        final Cell source = edge.getCell();

        // parents are the target nodes of the current cell, children its source nodes.
        final List<Node> parents = getTargetNodes(source);
        final List<Node> children = getSourceNodes(source);

        final List<Node> nodeSources = getSourceNodes(next);
        // A group among next's sources that is in neither of the current cell's lists is newly
        // entered; it counts unless its padded box meets the target box.
        final Node availableSource = findFreeGroupNode(children, nodeSources, parents);
        if (availableSource != null && !overlapsTargetBox(availableSource)) {
            return true;
        }

        // A group among the current cell's sources that is absent from both of next's lists is
        // being left.
        final Node availableTarget = findBlockedNode(children, nodeSources, getTargetNodes(next));

        if (availableTarget != null) {
            final boolean asource = overlapsSourceBox(availableTarget);
            final boolean atarget = overlapsTargetBox(availableTarget);

            final boolean forward = !edge.isReversed();

            // Since atarget must hold, this reduces to: the padded box meets the target box and,
            // for a forward edge, the group is not the source node, nor the target node when its
            // padded box also meets the source box. For a reversed edge only the target-box test
            // matters.
            if (atarget && ((!forward || !atarget || availableTarget != sourceGroup)
                    && (!forward || !asource || availableTarget != targetGroup))) {
                return true;
            }
        }

        return false;
    }

    private boolean overlapsTargetBox(final Node group) {
        return isInBox(targetBox, group);
    }

    private boolean overlapsSourceBox(final Node group) {
        return isInBox(sourceBox, group);
    }

    /**
     * Grows the group's bounds by the margin plus its padding on each side. Example: x 10, width
     * 20, margin 5, padding left 2 and right 3 give x 3, width 35, spanning 3 to 38.
     */
    private boolean isInBox(final Bounds box, final Node group) {
        double margin = getContext().getSettings().getMargin();

        final Bounds groupBox = getContext().getGraph().getBounds(group);
        final NodePadding padding = NodePadding.of(getContext().getGraph(), group);

        final Bounds padded = new Bounds(
                groupBox.getX() - margin - padding.left,
                groupBox.getY() - margin - padding.top,
                groupBox.getWidth() + 2 * margin + padding.left + padding.right,
                groupBox.getHeight() + 2 * margin + padding.top + padding.bottom);
        return padded.intersects(box);
    }

    /**
     * Returns the first group among next's sources that is neither a source nor a target of
     * the current cell, or null.
     */
    private Node findFreeGroupNode(final List<Node> edgeSources, final List<Node> nodeSources, final List<Node> edgeTargets) {
        for (int i = 0; i < nodeSources.size(); i++) {
            final Node source = nodeSources.get(i);

            if (!this.nodeFilter.contains(source)
                    || edgeSources.contains(source) || edgeTargets.contains(source)) {
                continue;
            }

            return source;
        }
        return null;
    }

    /**
     * Returns the first group among the current cell's sources that is neither a source nor a
     * target of next, or null.
     */
    private Node findBlockedNode(final List<Node> edgeSources, final List<Node> nodeSources, final List<Node> nodeTargets) {
        for (int i = 0; i < edgeSources.size(); i++) {
            final Node parent = edgeSources.get(i);

            if (!this.nodeFilter.contains(parent)
                    || nodeSources.contains(parent) || nodeTargets.contains(parent)) {
                continue;
            }

            return parent;
        }
        return null;
    }

    private List<Node> getSourceNodes(final Cell node) {
        // Callers in this class iterate these lists without a null check, so every cell passed
        // here must carry both lists.
        return (List<Node>) node.get(EdgeListKey.SOURCE_NODES);
    }

    private List<Node> getTargetNodes(final Cell node) {
        return (List<Node>) node.get(EdgeListKey.TARGET_NODES);
    }
}
