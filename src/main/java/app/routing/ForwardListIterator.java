package app.routing;

import java.util.ArrayList;
import java.util.Iterator;

final class ForwardListIterator implements Iterator {
    private final ArrayList list;
    private int index;

    ForwardListIterator(ArrayList list) {
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        return list.get(index++);
    }
}
