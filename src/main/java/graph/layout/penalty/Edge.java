package graph.layout.penalty;

import graph.layout.Side;

import java.util.HashMap;
import java.util.List;

/**
 * A search label: the route reaching a cell through an anchor, moving in a direction, with the
 * piece it draws in the previous label's cell and its cost so far.
 */
public class Edge {
    public Edge mapOwner;
    public HashMap edgesByNode;
    public List pathEdges;
    public List<CrossingRecord> crossingRecords;

    private final Node node;
    private Edge previous;
    private Anchor anchor;
    private Side side;
    private Endpoint endpoint;
    private boolean fixed;
    private boolean blocked;
    private double cost;

    public Edge(final Node node) {
        this.node = node;
    }

    public Node getNode() {
        return this.node;
    }

    public Node getCell() {
        return getNode();
    }

    public Edge getPrevious() {
        return this.previous;
    }

    public void setPrevious(final Edge previous) {
        this.previous = previous;
    }

    public Anchor getAnchor() {
        return this.anchor;
    }

    public void setAnchor(final Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getSegment() {
        return getAnchor();
    }

    public Side getSide() {
        return this.side;
    }

    public void setSide(final Side side) {
        this.side = side;
    }

    public Endpoint getEndpoint() {
        return this.endpoint;
    }

    public void setEndpoint(final Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Whether this label turns back against its previous label's direction.
     */
    public boolean isReversed() {
        return this.previous != null && opposite(this.previous.side, this.side);
    }

    static boolean opposite(final Side a, final Side b) {
        return a != null && b != null && a != b && a.isHorizontal() == b.isHorizontal();
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public void setFixed(final boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    /**
     * A blocked label may not be left by a step that reverses its direction.
     */
    public void setBlocked(final boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isInitial() {
        return this.previous != null && this.previous.previous == null;
    }

    /**
     * The first label of this label's chain; null for that first label itself.
     */
    public Edge getOrigin() {
        Edge origin = this.previous;
        while (origin != null && origin.previous != null) {
            origin = origin.previous;
        }
        return origin;
    }

    public double getCost() {
        return this.cost;
    }

    public void setCost(final double cost) {
        this.cost = cost;
    }
}
