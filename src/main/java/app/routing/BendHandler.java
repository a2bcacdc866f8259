package app.routing;

/**
 * A router component type, the key under which a RouterConfig holds it.
 */
public interface BendHandler {
}
