package app.graph;

public interface TerminalCursor {
    boolean ok();

    Terminal current();

    void next();
}
