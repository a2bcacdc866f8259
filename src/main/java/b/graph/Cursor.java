package b.graph;

import java.util.List;

/**
 * next() returns the current item without moving; advance() steps to the following one.
 */
public class Cursor {
    private final List items;
    private int index;

    public Cursor(List items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public Object next() {
        return items.get(index);
    }

    public void advance() {
        index++;
    }
}
