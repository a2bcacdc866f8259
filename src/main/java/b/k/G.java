package b.k;

public interface G extends app.graph.DataProvider {
    boolean getBool(Object key);
}
