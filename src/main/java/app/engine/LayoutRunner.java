package app.engine;

import app.routing.RouteEdge;

/**
 * Runs one layout on a graph. prepare() makes the settings, and the graph is changed only while
 * the flag is set.
 */
public abstract class LayoutRunner {
    protected Object settings;
    protected boolean flag;

    public abstract void prepare();

    public abstract void run(RouteEdge graph);

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Object getSettings() {
        return settings;
    }
}
