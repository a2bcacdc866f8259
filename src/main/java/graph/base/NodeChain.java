package graph.base;

/**
 * A singly linked chain of objects, walked from its first link.
 */
public class NodeChain {
    private ChainLink first;
    private ChainLink last;
    private int size;

    public void add(final Object data) {
        final ChainLink link = new ChainLink(data);
        if (this.last == null) {
            this.first = link;
        } else {
            this.last.next = link;
        }
        this.last = link;
        this.size++;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public int size() {
        return this.size;
    }

    public ChainLink firstLink() {
        return this.first;
    }
}
