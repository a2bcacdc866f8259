package diagram.data;

import diagram.graph.DataProvider;

/**
 * A data provider whose accessors a subclass overrides as needed.
 */
public class DataProviderAdapter implements DataProvider {

    public Object get(Object key) {
        throw new UnsupportedOperationException();
    }

    public boolean getBool(Object key) {
        throw new UnsupportedOperationException();
    }
}
