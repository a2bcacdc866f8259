package b.f.m;

/**
 * Keys of the providers that grouping-aware code reads from a graph.
 */
public final class GroupingKeys {
    public static final Object DISPATCHER_KEY = new Object();
    public static final Object FOCUS_KEY = new Object();
    public static final Object SELECTION_KEY = new Object();
    public static final Object EXPANSION_KEY = new Object();
    public static final Object LISTENER_KEY = new Object();

    private GroupingKeys() {
    }
}
