package diagram.util;

import diagram.graph.Graph;

/**
 * Stops a running algorithm when its thread has been interrupted.
 */
public class InterruptHandler {

    public static InterruptHandler forGraph(Graph graph) {
        return new InterruptHandler();
    }

    /**
     * Throws if the current thread's interrupt flag is set; the flag stays set.
     */
    public void check() {
        if (Thread.currentThread().isInterrupted()) {
            throw new IllegalStateException("interrupted");
        }
    }
}
