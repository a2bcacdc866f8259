package b.k;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class N extends ArrayList {
    public N() {
    }

    /** Takes the nodes the cursor has left. */
    public N(g cursor) {
        for (; cursor.g(); cursor.d()) {
            add(cursor.a());
        }
    }

    public N(e node) {
        add(node);
    }

    public g a_4() {
        return new g(this);
    }

    public e c_3() {
        return isEmpty() ? null : (e) get(0);
    }
}
