package app.routing;

/**
 * An edge route driven by a router configuration.
 */
public class ConfigFactory extends RouteGraph {
    private static final ConfigRegistry registry = new ConfigRegistry(null);
    private RouterConfig config = registry.getDefaultConfig();

    public ConfigFactory(RouteEdge graph, b.k.Edge edge) {
        super(graph, edge);
    }

    public static ConfigRegistry getRegistry() {
        return registry;
    }

    static RouterConfig configOf(ConfigFactory configFactory) {
        return configFactory.config;
    }

    static void assignConfig(ConfigFactory configFactory, RouterConfig config) {
        configFactory.config = config;
    }
}
