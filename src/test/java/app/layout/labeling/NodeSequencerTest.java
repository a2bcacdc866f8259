package app.layout.labeling;

import static org.junit.Assert.assertEquals;

import diagram.graph.Graph;
import diagram.graph.Node;
import diagram.layout.LabelCandidate;
import diagram.layout.LayoutGraph;
import java.util.List;
import org.junit.Test;

public class NodeSequencerTest {
    private final Graph cg = new Graph();
    private final NodeSequencer sequencer = new NodeSequencer() {
        @Override
        double computeGain(LabelCandidate candidate) {
            return (Double) candidate.getParameter();
        }
    };

    {
        sequencer.graph = cg;
        sequencer.layoutGraph = new LayoutGraph();
        sequencer.nodeToIndex = cg.createNodeMap();
        sequencer.nodeToCandidate = cg.createNodeMap();
        sequencer.nodeToRank = cg.createNodeMap();
        sequencer.edgeCost = cg.createEdgeMap();
    }

    /** A conflict node whose candidate carries its gain as parameter. */
    private Node node(double gain, int label, int rank) {
        Node u = cg.createNode();
        sequencer.nodeToCandidate.set(u, new LabelCandidate(null, gain, null, false));
        sequencer.nodeToIndex.setInt(u, label);
        sequencer.nodeToRank.setInt(u, rank);
        return u;
    }

    private void edge(Node s, Node t, double cost) {
        sequencer.edgeCost.setDouble(cg.createEdge(s, t), cost);
    }

    @Test
    public void greedyTakesHighestGainAndLowersNeighbours() {
        Node a = node(10, 0, 0), b = node(9, 1, 0), c = node(8, 2, 0), d = node(5, 3, 0);
        edge(a, c, 1);
        edge(b, c, 1);
        sequencer.weight = 2;
        assertEquals(List.of(a, b, d, c), sequencer.sequence(new LabelEntry[4]));
    }

    @Test
    public void greedyDropsLowGainNeighbourAndSkipsTakenLabel() {
        Node a = node(10, 0, 0), b = node(9, 0, 0), c = node(3, 1, 0);
        edge(a, c, 60);
        sequencer.weight = 2;
        assertEquals(List.of(a), sequencer.sequence(new LabelEntry[2]));
    }

    @Test
    public void strategyFiveTakesIndependentSetByRank() {
        Node a = node(0, 0, 1), b = node(0, 1, 0), c = node(0, 1, 1), d = node(0, 2, 0);
        edge(b, d, 1);
        edge(a, c, 1);
        sequencer.strategy = 5;
        assertEquals(List.of(b, a), sequencer.sequence(new LabelEntry[3]));
    }
}
