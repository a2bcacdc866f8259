package app.routing;

/**
 * The configuration part that lays out a node when its configuration is set.
 */
public interface e_ {
    void layout(RouteBuffer node);
}
