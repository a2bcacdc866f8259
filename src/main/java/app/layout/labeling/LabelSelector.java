package app.layout.labeling;

import diagram.graph.EdgeMap;
import diagram.graph.Graph;
import diagram.graph.NodeList;
import diagram.graph.NodeMap;
import diagram.layout.LabelCandidate;
import diagram.layout.LayoutGraph;

/**
 * Chooses label candidates from a conflict graph: one node per candidate, an edge between
 * candidates that overlap.
 */
abstract class LabelSelector {
    Graph graph;
    LayoutGraph layoutGraph;
    NodeMap nodeToIndex;
    EdgeMap edgeCost;
    NodeMap nodeToCandidate;
    NodeMap nodeToRank;
    int strategy;
    double weight = 1.0;

    int getStrategy() {
        return strategy;
    }

    double getWeight() {
        return weight;
    }

    /**
     * Every candidate has the same gain.
     */
    double computeGain(LabelCandidate candidate) {
        return 1.0;
    }

    protected NodeMap nodeMapping() {
        return nodeToRank;
    }

    /**
     * The chosen conflict nodes, at most one for each label.
     */
    abstract NodeList sequence(LabelEntry[] labels);
}
