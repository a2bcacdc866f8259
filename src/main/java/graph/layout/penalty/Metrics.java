package graph.layout.penalty;

/**
 * Per-run measurements of a context.
 */
public class Metrics {
    Metrics(final Context context) {
    }
}
