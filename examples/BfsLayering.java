import graphs.base.EdgeList;
import graphs.base.Node;
import graphs.base.NodeMap;
import graphs.base.Terminal;
import graphs.layout.LayoutGraph;
import hierarchic.layout.BfsLayerer;

/**
 * Assigns layers to a four-node graph with BfsLayerer and prints each node's layer and the edges
 * it reversed, in their original direction.
 */
public class BfsLayering {
  public static void main(String[] args) {
    String names = "abcd";
    LayoutGraph graph = new LayoutGraph();
    Node[] nodes = new Node[names.length()];
    for (int i = 0; i < nodes.length; i++) {
      nodes[i] = graph.createNode();
    }
    graph.createEdge(nodes[0], nodes[1]);
    graph.createEdge(nodes[0], nodes[3]);
    graph.createEdge(nodes[1], nodes[2]);
    graph.createEdge(nodes[2], nodes[1]);

    NodeMap layers = graph.createNodeMap();
    EdgeList reversed = new EdgeList();
    System.out.println(new BfsLayerer().assignLayers(graph, layers, reversed) + " layers");
    for (Node node : nodes) {
      System.out.println(names.charAt(node.index()) + ": layer " + layers.getInt(node));
    }
    for (Terminal edge : reversed) {
      System.out.println("reversed " + names.charAt(edge.target().index()) + "->" + names.charAt(edge.source().index()));
    }
  }
}
