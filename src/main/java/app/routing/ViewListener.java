package app.routing;

public interface ViewListener {
    void currentViewChanged(ViewHost view);
}
