package app.routing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its contexts sorted by order.
 */
final class GraphOwner {
    private final List contexts = new ArrayList();

    void add(LayoutContext context) {
        contexts.add(context);
        Collections.sort(contexts, new NodeComparator(this));
    }

    List contexts() {
        return contexts;
    }
}
