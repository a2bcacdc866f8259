package diagram.graph;

import java.util.ArrayList;

/**
 * A list of objects that can be walked with a cursor.
 */
public class NodeChain extends ArrayList<Object> {

    public Cursor cursor() {
        return new ListCursor(this);
    }
}
