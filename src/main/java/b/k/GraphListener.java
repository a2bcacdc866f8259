package b.k;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
