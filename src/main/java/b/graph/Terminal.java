package b.graph;

public interface Terminal {
}
