package b.k;

/**
 * A provider whose values can be set.
 */
public interface DataMap extends DataProvider {
    void setBool(Object key, boolean value);

    void set(Object key, Object value);
}
