package app.graph;

public interface DataProvider {
    Object get(Object key);
}
