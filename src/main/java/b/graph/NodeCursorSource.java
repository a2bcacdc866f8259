package b.graph;

import java.util.List;

public class NodeCursorSource extends Cursor {
    public NodeCursorSource(List nodes) {
        super(nodes);
    }

    public Node next() {
        return (Node) super.next();
    }
}
