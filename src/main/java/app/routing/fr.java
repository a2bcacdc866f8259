package app.routing;

/**
 * A router component that configures the factory a RouterConfig is applied to.
 */
public interface fr {
    void configure(ConfigFactory configFactory);
}
