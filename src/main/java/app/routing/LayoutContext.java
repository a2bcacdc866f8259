package app.routing;

/**
 * A routing context with its node's bounds and an order among its peers.
 */
public class LayoutContext extends app.layout.NodeLayout {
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
