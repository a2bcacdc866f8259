package graph.layout.penalty;

import graph.base.NodeChain;

/**
 * The route pieces placed in a cell.
 */
class Region {
    private final NodeChain endpoints = new NodeChain();

    NodeChain getEndpoints() {
        return this.endpoints;
    }

    void add(final Endpoint endpoint) {
        this.endpoints.add(endpoint);
    }
}
