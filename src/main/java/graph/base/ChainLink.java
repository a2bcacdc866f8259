package graph.base;

/**
 * One link of a {@link NodeChain}.
 */
public class ChainLink {
    private final Object data;
    ChainLink next;

    ChainLink(final Object data) {
        this.data = data;
    }

    public ChainLink next() {
        return this.next;
    }

    public Object getData() {
        return this.data;
    }
}
