package app.layout.labeling;

import diagram.graph.Node;
import diagram.graph.NodeList;

/**
 * Nodes ordered by priority.
 */
interface NodeQueue {
    void insertAll(NodeList nodes);

    boolean isEmpty();

    Node pop();

    void remove(Node v);

    void updatePriority(Node v, double priority);
}
