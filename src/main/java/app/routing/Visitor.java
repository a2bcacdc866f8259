package app.routing;

interface Visitor {
    void visit(b.graph.Element element);
}
