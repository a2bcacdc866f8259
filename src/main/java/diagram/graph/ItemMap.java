package diagram.graph;

import java.util.HashMap;

/**
 * Values keyed by node or edge; a missing key reads as null, 0 or 0.0.
 */
class ItemMap {
    private final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public int getInt(Object key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public void setInt(Object key, int value) {
        values.put(key, value);
    }

    public double getDouble(Object key) {
        Object value = values.get(key);
        return value == null ? 0.0 : ((Number) value).doubleValue();
    }

    public void setDouble(Object key, double value) {
        values.put(key, value);
    }
}
