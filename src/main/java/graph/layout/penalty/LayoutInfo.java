package graph.layout.penalty;

/**
 * The routing settings of one terminal.
 */
public class LayoutInfo {
    private final PenaltySettings penaltySettings = new PenaltySettings();
    double minimumNodeCornerDistance;
    double minimumDistance;

    PenaltySettings getPenaltySettings() {
        return this.penaltySettings;
    }

    PenaltySettings getPenalties() {
        return getPenaltySettings();
    }

    double getMinimumNodeCornerDistance() {
        return this.minimumNodeCornerDistance;
    }

    double getMinimumDistance() {
        return this.minimumDistance;
    }
}
