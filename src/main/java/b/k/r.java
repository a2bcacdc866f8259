package b.k;

public interface r {
    void onGraphEvent(l event);
}
