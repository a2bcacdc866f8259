package app.graph;

public interface Node {
}
