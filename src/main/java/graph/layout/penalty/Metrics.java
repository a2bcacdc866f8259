package graph.layout.penalty;

/**
 * Per-run measurements; holds the context they belong to.
 */
public class Metrics {
    private final Context context;

    Metrics(final Context context) {
        this.context = context;
    }
}
