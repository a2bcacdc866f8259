package app.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the current view of a graph. While tracking, it keeps showing the previous view and
 * passes the new one on to its listeners.
 */
final class LayoutViewer {
    private final List listeners = new ArrayList();
    private boolean tracking;
    private ViewHost view;
    private ViewHost lastView;

    LayoutViewer(RouteEdge graph) {
        graph.addViewListener(new ViewChangeListener(this));
    }

    void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    static boolean isTracking(LayoutViewer viewer) {
        return viewer.tracking;
    }

    static ViewHost lastView(LayoutViewer viewer) {
        return viewer.lastView;
    }

    static void setLastView(LayoutViewer viewer, ViewHost view) {
        viewer.lastView = view;
    }

    ViewHost getView() {
        return view;
    }

    void setView(ViewHost view) {
        this.view = view;
    }

    void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    void notifyView(ViewHost view) {
        for (Object listener : listeners) {
            ((ViewListener) listener).currentViewChanged(view);
        }
    }
}
