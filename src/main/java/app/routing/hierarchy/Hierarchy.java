package app.routing.hierarchy;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Parent and child relations between the nodes of one graph.
 */
public class Hierarchy {
    private static final Map hierarchies = new WeakHashMap();
    private final Map parents = new HashMap();
    private final Map children = new HashMap();

    public Hierarchy(Graph graph) {
        hierarchies.put(graph, this);
    }

    public static Hierarchy of(Graph graph) {
        return (Hierarchy) hierarchies.get(graph);
    }

    public void setParent(Node child, Node parent) {
        parents.put(child, parent);
        List list = (List) children.get(parent);
        if (list == null) {
            list = new ArrayList();
            children.put(parent, list);
        }
        list.add(child);
    }

    public Graph root(Graph graph) {
        return graph;
    }

    /** Visits the graph's top-level nodes in node order, each followed by its descendants. */
    public void visit(Graph graph, HierarchyVisitor visitor) {
        for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
            if (!parents.containsKey(cursor.node())) {
                visitTree(cursor.node(), visitor);
            }
        }
    }

    private void visitTree(Node node, HierarchyVisitor visitor) {
        visitor.visit(node);
        for (Object child : (List) children.getOrDefault(node, new ArrayList())) {
            visitTree((Node) child, visitor);
        }
    }

    /** Counts the ancestors of the node. */
    public int depth(Node node) {
        int depth = 0;
        for (Object parent = parents.get(node); parent != null; parent = parents.get(parent)) {
            depth++;
        }
        return depth;
    }
}
