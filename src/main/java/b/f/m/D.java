package b.f.m;

/**
 * Keys of the providers that grouping-aware code reads from a graph.
 */
public final class D {
    public static final Object a = new Object();
    public static final Object b_3 = new Object();
    public static final Object c = new Object();
    public static final Object d_2 = new Object();
    public static final Object e = new Object();

    private D() {
    }
}
