package graph.layout.penalty;

/**
 * Holds the router to use; the two flow switches select an alternate flow that nothing turns on.
 */
public class BaseRouter {
    static boolean altFlow;
    static boolean alternateFlow;

    private Router router;

    public Router getRouter() {
        return this.router;
    }

    public void setRouter(final Router router) {
        this.router = router;
    }
}
