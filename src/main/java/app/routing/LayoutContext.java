package app.routing;

/**
 * A routing context with an order among its peers.
 */
public class LayoutContext {
    static boolean guard;
    static boolean abortFlag;
    private int order;

    int getOrder() {
        return order;
    }

    void setOrder(int order) {
        this.order = order;
    }
}
