package b.k;

/**
 * A provider whose values can be set.
 */
public interface H extends G {
    void a(Object key, boolean value);

    void a(Object key, Object value);
}
