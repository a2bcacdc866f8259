package graph.layout.penalty;

/**
 * The weight of each penalty; zero disables it.
 */
class PenaltySettings {
    double crossingCost;
    double nodeCrossingPenalty;
    double minimumNodeCornerDistancePenalty;
    double minimumNodeToEdgeDistancePenalty;
    double minDistancePenalty;
    double groupNodeDistanceCost;
    double overlapCost;
    double overlapBaseCost;
    double selfLoopBendCost;
    double partitionReentryCost;
    double edgeLabelCrossingCost;
    double nodeLabelCrossingCost;

    double getCrossingCost() {
        return this.crossingCost;
    }

    double getNodeCrossingPenalty() {
        return this.nodeCrossingPenalty;
    }

    double getMinimumNodeCornerDistancePenalty() {
        return this.minimumNodeCornerDistancePenalty;
    }

    double getMinimumNodeToEdgeDistancePenalty() {
        return this.minimumNodeToEdgeDistancePenalty;
    }

    double getMinDistancePenalty() {
        return this.minDistancePenalty;
    }

    double getGroupNodeDistanceCost() {
        return this.groupNodeDistanceCost;
    }

    double getOverlapCost() {
        return this.overlapCost;
    }

    double getOverlapBaseCost() {
        return this.overlapBaseCost;
    }

    double getSelfLoopBendCost() {
        return this.selfLoopBendCost;
    }

    double getPartitionReentryCost() {
        return this.partitionReentryCost;
    }

    double getEdgeLabelCrossingCost() {
        return this.edgeLabelCrossingCost;
    }

    double getNodeLabelCrossingCost() {
        return this.nodeLabelCrossingCost;
    }
}
