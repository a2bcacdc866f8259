package graphs.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph that keeps its nodes and edges in creation order and holds data providers
 * registered under keys.
 */
public class Graph {
  private final List<Node> nodes = new ArrayList<>();
  private final List<Terminal> edges = new ArrayList<>();
  private final Map<Object, DataProvider> providers = new HashMap<>();

  public Graph() {
  }

  public Node createNode() {
    Node node = new Node(this, nodes.size());
    nodes.add(node);
    return node;
  }

  public Terminal createEdge(Node source, Node target) {
    Terminal edge = new Terminal(source, target, edges.size());
    edges.add(edge);
    target.inDegree++;
    return edge;
  }

  /**
   * Swaps the ends of the edge. Its index and place in the edge order stay.
   */
  public void reverseEdge(Terminal edge) {
    Node source = edge.source;
    edge.source = edge.target;
    edge.target = source;
    edge.source.inDegree--;
    source.inDegree++;
  }

  public int nodeCount() {
    return nodes.size();
  }

  public int edgeCount() {
    return edges.size();
  }

  public boolean isEmpty() {
    return nodes.isEmpty();
  }

  public NodeCursor nodes() {
    return new ArrayCursor(nodes.toArray());
  }

  public EdgeCursor edges() {
    return new ArrayCursor(edges.toArray());
  }

  public NodeMap createNodeMap() {
    return new ElementMap();
  }

  public EdgeMap createEdgeMap() {
    return new ElementMap();
  }

  public void disposeEdgeMap(EdgeMap map) {
    ((ElementMap) map).clear();
  }

  public DataProvider getDataProvider(Object key) {
    return providers.get(key);
  }

  /**
   * Registers the provider under the key; a null provider removes the key.
   */
  public void addDataProvider(Object key, DataProvider provider) {
    if (provider == null) {
      providers.remove(key);
    } else {
      providers.put(key, provider);
    }
  }

  public void removeDataProvider(Object key) {
    providers.remove(key);
  }
}
