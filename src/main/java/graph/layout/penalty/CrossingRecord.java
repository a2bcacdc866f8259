package graph.layout.penalty;

import graph.base.Terminal;

/**
 * Records that a terminal's route crosses another terminal's.
 */
class CrossingRecord {
    private final Terminal terminal;
    private final Terminal otherTerminal;

    CrossingRecord(final Terminal terminal, final Terminal otherTerminal) {
        this.terminal = terminal;
        this.otherTerminal = otherTerminal;
    }

    Terminal getTerminal() {
        return this.terminal;
    }

    Terminal getOtherTerminal() {
        return this.otherTerminal;
    }
}
