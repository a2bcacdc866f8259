package diagram.layout;

import diagram.geom.Bounds;
import diagram.graph.DataProvider;
import diagram.graph.Graph;
import diagram.graph.Node;
import diagram.graph.Terminal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A graph with node layouts, node and edge labels and data providers.
 */
public class LayoutGraph extends Graph {
    private final HashMap<Node, NodeLayout> nodeLayouts = new HashMap<>();
    private final HashMap<Node, List<NodeLabelLayout>> nodeLabels = new HashMap<>();
    private final LinkedHashMap<EdgeLabelLayout, Terminal> edgeLabels = new LinkedHashMap<>();
    private final HashMap<Object, DataProvider> dataProviders = new HashMap<>();

    public NodeLayout getNodeLayout(Node v) {
        return nodeLayouts.get(v);
    }

    public void setNodeLayout(Node v, NodeLayout layout) {
        nodeLayouts.put(v, layout);
    }

    public Bounds getNodeBounds(Node v) {
        NodeLayout l = nodeLayouts.get(v);
        return new Bounds(l.getX(), l.getY(), l.getWidth(), l.getHeight());
    }

    public List<NodeLabelLayout> getNodeLabels(Node v) {
        return nodeLabels.getOrDefault(v, List.of());
    }

    public void addNodeLabel(Node v, NodeLabelLayout label) {
        List<NodeLabelLayout> labels = nodeLabels.get(v);
        if (labels == null) {
            labels = new ArrayList<>();
            nodeLabels.put(v, labels);
        }
        labels.add(label);
    }

    public Collection<EdgeLabelLayout> getEdgeLabels() {
        return edgeLabels.keySet();
    }

    public void addEdgeLabel(Terminal e, EdgeLabelLayout label) {
        edgeLabels.put(label, e);
    }

    public Terminal getEdge(EdgeLabelLayout label) {
        return edgeLabels.get(label);
    }

    public DataProvider getDataProvider(Object key) {
        return dataProviders.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        dataProviders.put(key, provider);
    }
}
