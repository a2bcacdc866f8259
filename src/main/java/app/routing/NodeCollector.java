package app.routing;

import app.graph.Node;
import app.routing.hierarchy.HierarchyVisitor;
import java.util.ArrayList;

final class NodeCollector implements HierarchyVisitor {
    private final ArrayList items;

    NodeCollector(EdgeIteratorFactory factory, ArrayList items) {
        this.items = items;
    }

    public void visit(Node node) {
        items.add(node);
    }
}
