package app.graph;

public interface Graph {
    int nodeCount();

    int edgeCount();

    NodeCursor nodes();

    TerminalCursor edges();
}
