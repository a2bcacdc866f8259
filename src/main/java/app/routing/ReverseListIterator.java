package app.routing;

import java.util.ArrayList;
import java.util.Iterator;

final class ReverseListIterator implements Iterator {
    private final ArrayList list;
    private int index;

    ReverseListIterator(ArrayList list) {
        this.list = list;
        this.index = list.size() - 1;
    }

    public boolean hasNext() {
        return index >= 0;
    }

    public Object next() {
        return list.get(index--);
    }
}
