package diagram.graph;

/**
 * Values keyed by edge.
 */
public class EdgeMap extends ItemMap {
}
