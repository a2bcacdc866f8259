package diagram.graph;

/**
 * Values keyed by node.
 */
public class NodeMap extends ItemMap {
}
