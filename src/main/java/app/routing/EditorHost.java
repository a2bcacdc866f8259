package app.routing;

/**
 * Publishes a selection on whichever graph its view shows, under KEY.
 */
final class EditorHost {
    static final Object KEY = new DisplayName("EditorHost.KEY");
    final ViewHost view;
    private final Object selection;

    EditorHost(ViewHost view, Object selection) {
        this.view = view;
        this.selection = selection;
        view.getComponent().addPropertyChangeListener("graph", new PropertyChangeHandler(this));
    }

    static Object selectionOf(EditorHost host) {
        return host.selection;
    }

    static Object findSelection(RouteEdge graph) {
        return graph.getProperty(KEY);
    }
}
