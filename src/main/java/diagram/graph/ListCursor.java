package diagram.graph;

import java.util.List;

/**
 * A cursor over a list of nodes or edges.
 */
class ListCursor implements NodeCursor, EdgeCursor {
    private final List<?> list;
    private int index;

    ListCursor(List<?> list) {
        this.list = list;
    }

    public boolean ok() {
        return index < list.size();
    }

    public void next() {
        index++;
    }

    public Object current() {
        return list.get(index);
    }

    public Node node() {
        return (Node) current();
    }

    public Terminal edge() {
        return (Terminal) current();
    }
}
