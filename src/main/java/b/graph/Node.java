package b.graph;

public interface Node {
}
