/*
 * Orders the nodes of a selector's graph for label selection, linking each node to a label entry
 * through nodeToIndex so that each label index is taken at most once. sequenceNodes chooses the
 * path from the selector's strategy. Strategy 5 sorts nodes by rank and keeps nodes that no
 * earlier kept node neighbours. Any other strategy stores each node's candidate gain in a
 * temporary map and grows the sequence from a gain-keyed heap, lowering neighbours' priorities by
 * their weighted edge cost.
 */
package app.layout.labeling;

import diagram.layout.LabelCandidate;
import diagram.layout.LayoutGraph;
import diagram.graph.NodeList;
import diagram.util.InterruptHandler;

/**
 * This class provides an implementation of the node sequencing algorithm.
 */
public class NodeSequencer extends LabelSelector {

    /**
     * Floor for a neighbour's reduced gain. Below it, the neighbour leaves the frontier and is
     * marked used, so it is never appended.
     */
    private final static double MIN_GAIN = -100d;
    
    /**
     * All nodes start in a heap keyed by nodeToGain. Each popped node is appended unless its label
     * index is already marked. Each neighbour that is neither used nor marked gets priority equal
     * to its gain minus edge cost times weight. Example: gain 20, cost 5, weight 2 gives priority
     * 10, while gain -95 with the same edge gives -105 and the neighbour is dropped.
     */
    private static NodeList expandFrontier
            (LabelEntry[] labels, final diagram.graph.Graph graph,
                         final LayoutGraph layout,
                         final diagram.graph.NodeMap nodeToIdx,
                         final diagram.graph.EdgeMap edgeCost,
                         final diagram.graph.NodeMap nodeToGain,
                         final double weight){
    	int mode = Labeler.mode;
        final NodeList nodes = new NodeList();
        // Indexed by label index, so nodes sharing an index contribute only the first one popped.
        final boolean[] mark = new boolean[labels.length];
        final NodeQueue frontier = new NodeHeap(graph, nodeToGain);
        frontier.insertAll(new NodeList(graph.nodes()));
        // Indexed by graph node index; it records nodes already popped or dropped.
        final boolean[] used = new boolean[graph.nodeCount()];
        final InterruptHandler interruptHandler = InterruptHandler.forGraph(layout);
        boolean stop = frontier.isEmpty();
        nodeLoop:
        while(!stop){
            diagram.graph.Node v = frontier.pop();
            interruptHandler.check();
            if(!mark[nodeToIdx.getInt(v)]){
                nodes.add(v); mark[nodeToIdx.getInt(v)] = true;
                diagram.graph.EdgeCursor eit = v.edges();
                while(eit.ok()){
                    diagram.graph.Terminal e = eit.edge();
                    diagram.graph.Node w = e.opposite(v);
                    // stop is reused as a per-neighbour flag. It is reassigned from the frontier's
                    // emptiness before the outer loop tests it again.
                    stop = used[w.index()];
                    if (mode != 0) continue nodeLoop;
                    if (!stop && !mark[nodeToIdx.getInt(w)]){
                        double reducedGain = nodeToGain.getDouble(w) - edgeCost.getDouble(e) * weight;
                        if(reducedGain < MIN_GAIN){
                            // too little gain left: drop the neighbour for good
                            frontier.remove(w); used[w.index()] = true;
                        }
                        else{
                            frontier.updatePriority(w, reducedGain);
                        }
                    }
                    eit.next();
                }
            }
            // Set even when v was skipped, so later neighbours never reprioritise a popped node.
            used[v.index()] = true;
            if(mode != 0) break;
            stop = frontier.isEmpty();
        }
        return nodes;
    }


    NodeList sequence(LabelEntry[] labels) {
        return sequenceNodes(labels, this);
    }

    /**
     * The gain map exists only for the frontier path and is disposed once the sequence is built.
     */
    static NodeList sequenceNodes(LabelEntry[] labels, LabelSelector src) {
    	int mode = Labeler.mode;
        if(src.getStrategy() != 5){
            //store the gain of each node's candidate, then grow the selection greedily
            final diagram.graph.NodeMap nodeToGain = src.graph.createNodeMap();
            diagram.graph.NodeCursor nit = src.graph.nodes();
            while(nit.ok()){
                // Each node must map to a LabelCandidate, and its computed gain becomes the node's
                // starting priority.
                LabelCandidate candidate = (LabelCandidate)src.nodeToCandidate.get(nit.node());
                nodeToGain.setDouble(nit.node(), src.computeGain(candidate));
                nit.next();
                if(mode != 0) break;
            }
            final NodeList result = expandFrontier
                    (labels, src.graph, src.layoutGraph, src.nodeToIndex, src.edgeCost,
                     nodeToGain, src.getWeight());
            src.graph.disposeNodeMap(nodeToGain);
            return result;
        }
        else return selectIndependent
                (src.graph, src.layoutGraph, src.nodeToIndex,
                 labels, src.nodeMapping());

    }

    /**
     * Walks the rank-sorted nodes once. A node is taken if it is unused and its label index is
     * unmarked, and taking it marks each neighbour used. Example: on path a-b-c sorted a, b, c,
     * the walk takes a, blocks b, then takes c.
     */
    private static NodeList selectIndependent(final diagram.graph.Graph graph, final LayoutGraph layout, final diagram.graph.NodeMap nodeToIdx, LabelEntry[] labels, final diagram.graph.NodeMap nodeToRank) {
    	int mode = Labeler.mode;
        final InterruptHandler interruptHandler = InterruptHandler.forGraph(layout);
        final NodeList sortedNodes = new NodeList(graph.nodes());
        sortedNodes.sort(new NodeRankComparator(labels, nodeToIdx, nodeToRank));
        final NodeList result = new NodeList();
        final boolean[] mark = new boolean[labels.length];
        final boolean[] used = new boolean[graph.nodeCount()];
        diagram.graph.NodeCursor nit = sortedNodes.nodes();
        while(nit.ok()){
            diagram.graph.Node v = nit.node();
            interruptHandler.check();
            select: {
                if(!used[v.index()] && !mark[nodeToIdx.getInt(v)]){
                    result.add(v); mark[nodeToIdx.getInt(v)] = true;
                    diagram.graph.NodeCursor eit = v.neighbors();
                    while(eit.ok()){
                        diagram.graph.Node u = eit.node();
                        used[u.index()] = true;
                        eit.next();
                        if(mode != 0) break select;
                    }
                }
                nit.next();
            }
            if(mode != 0) break;
        }
        return result;
    }

    /**
     * sequenceNodes passes a selector's nodeMapping as the rank map for selectIndependent.
     */
    protected diagram.graph.NodeMap nodeMapping(){
        return super.nodeMapping();
    }

}
