package app.routing.hierarchy;

import app.graph.Node;

public interface HierarchyVisitor {
    void visit(Node node);
}
