package app.layout.labeling;

import diagram.graph.NodeMap;

import java.util.Comparator;

/**
 * Orders conflict nodes by ascending rank.
 */
class NodeRankComparator implements Comparator<Object> {
    private final NodeMap nodeToRank;

    NodeRankComparator(LabelEntry[] labels, NodeMap nodeToIndex, NodeMap nodeToRank) {
        this.nodeToRank = nodeToRank;
    }

    public int compare(Object v, Object w) {
        return Integer.compare(nodeToRank.getInt(v), nodeToRank.getInt(w));
    }
}
