package graph.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Values keyed by edge; a missing key gives null, 0 or false.
 */
public class EdgeMap implements ValueProvider {
    private final Map<Object, Object> values = new HashMap<>();

    public void set(final Object key, final Object value) {
        this.values.put(key, value);
    }

    public Object get(final Object key) {
        return this.values.get(key);
    }

    public boolean getBool(final Object key) {
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public int getInt(final Object key) {
        final Object value = this.values.get(key);
        return value != null ? ((Number) value).intValue() : 0;
    }
}
