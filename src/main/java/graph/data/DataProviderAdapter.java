package graph.data;

import graph.base.ValueProvider;

/**
 * Base for value providers; every getter that a subclass does not override is unsupported.
 */
public abstract class DataProviderAdapter implements ValueProvider {
    public Object get(final Object key) {
        throw new UnsupportedOperationException();
    }

    public boolean getBool(final Object key) {
        throw new UnsupportedOperationException();
    }

    public double getDouble(final Object key) {
        throw new UnsupportedOperationException();
    }
}
