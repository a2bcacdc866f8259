package app.routing;

/**
 * A node configuration part type, the key under which a Configuration holds it.
 */
public interface eP {
}
