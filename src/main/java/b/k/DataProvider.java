package b.k;

public interface DataProvider extends app.graph.DataProvider {
    boolean getBool(Object key);
}
