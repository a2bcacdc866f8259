package graph.layout.penalty;

import graph.base.Terminal;

import java.util.List;

/**
 * The route piece of a terminal in one cell, from its entry anchor to its exit anchor.
 */
public class Endpoint {
    public List<CrossingRecord> crossingRecords;

    private final Node node;
    private final Anchor start;
    private final Anchor end;
    private final Terminal terminal;

    public Endpoint(final Node node, final Anchor start, final Anchor end, final Terminal terminal) {
        this.node = node;
        this.start = start;
        this.end = end;
        this.terminal = terminal;
    }

    /**
     * 0 straight through opposite sides, 1 a jog between opposite sides, 2 one bend between
     * perpendicular anchors, 3 a U-turn back to the entry line.
     */
    public byte getType() {
        if (this.start.isHorizontal() != this.end.isHorizontal()) {
            return 2;
        }
        if (this.start.getPosition() == this.end.getPosition()) {
            return 3;
        }
        return (byte) (this.start.getRange().overlaps(this.end.getRange()) ? 0 : 1);
    }

    public Anchor getStart() {
        return this.start;
    }

    public Anchor getEnd() {
        return this.end;
    }

    public Anchor getStartAnchor() {
        return getStart();
    }

    public Anchor getEndAnchor() {
        return getEnd();
    }

    public Node getNode() {
        return this.node;
    }

    public Terminal getTerminal() {
        return this.terminal;
    }

    public CrossingCounter getCrossingCounter() {
        return new CrossingCounter(this);
    }

    /**
     * Routes have one part, so no endpoint belongs to a section.
     */
    public Section getSection() {
        return null;
    }
}
