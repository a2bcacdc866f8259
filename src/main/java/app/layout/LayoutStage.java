package app.layout;

/**
 * A layout step that may wrap a core layouter and run it first.
 */
public abstract class LayoutStage {
    private LayoutStage core;

    protected LayoutStage() {
    }

    public abstract boolean canLayout(LayoutGraph graph);

    public abstract void doLayout(LayoutGraph graph);

    public void setCoreLayouter(LayoutStage core) {
        this.core = core;
    }

    protected boolean canLayoutCore(LayoutGraph graph) {
        return core == null || core.canLayout(graph);
    }

    protected void doLayoutCore(LayoutGraph graph) {
        if (core != null) {
            core.doLayout(graph);
        }
    }
}
