package app.engine;

/**
 * The settings of the parallel edges layout with their defaults. SCOPE and MASTER are the keys
 * of the edge providers that narrow the layout and pick the master edges.
 */
public class LayoutDefaults {
    public static final Object SCOPE = new Object();
    public static final Object MASTER = new Object();

    private boolean allEdges;
    private boolean considerEdgeDirection;
    private boolean adaptiveLineDistance = true;
    private double lineDistance = 10.0;
    private boolean joinsEnds;
    private double joinDistance = 20.0;

    public LayoutDefaults() {
    }

    public boolean allEdges() {
        return allEdges;
    }

    public void setAllEdges(boolean allEdges) {
        this.allEdges = allEdges;
    }

    public boolean considerEdgeDirection() {
        return considerEdgeDirection;
    }

    public void setConsiderEdgeDirection(boolean considerEdgeDirection) {
        this.considerEdgeDirection = considerEdgeDirection;
    }

    public boolean useAdaptiveLineDistance() {
        return adaptiveLineDistance;
    }

    public void setAdaptiveLineDistance(boolean adaptiveLineDistance) {
        this.adaptiveLineDistance = adaptiveLineDistance;
    }

    public double lineDistance() {
        return lineDistance;
    }

    public void setLineDistance(double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public boolean joinsEnds() {
        return joinsEnds;
    }

    public void setJoinsEnds(boolean joinsEnds) {
        this.joinsEnds = joinsEnds;
    }

    public double joinDistance() {
        return joinDistance;
    }

    public void setJoinDistance(double joinDistance) {
        this.joinDistance = joinDistance;
    }
}
