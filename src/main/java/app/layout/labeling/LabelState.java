/*
 * Holds mutable per-label data. Kind and flag are fixed by the constructor, while index, weight
 * and slot start at zero and are set later. All access goes through static helpers that take the
 * instance as their first argument.
 */
package app.layout.labeling;

/**
 * Per-label state: kind, flag, weight, slot and index.
 */
class LabelState {

    private byte kind;
    private int slot;
    private double weight;
    private boolean flag;
    private int index;

    /**
     * Creates a new instance of LabelState
     */
    LabelState(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    static int getIndex(LabelState ls) {
        return ls.index;
    }

    /**
     * Each setter returns the value it has just stored, so a call can also be used as an
     * expression.
     */
    static int setIndex(LabelState ls, int index) {
        return ls.index = index;
    }

    static double setWeight(LabelState ls, double weight) {
        return ls.weight = weight;
    }

    static int setSlot(LabelState ls, int slot) {
        return ls.slot = slot;
    }

    static byte getKind(LabelState ls) {
        return ls.kind;
    }

    static boolean isFlag(LabelState ls) {
        return ls.flag;
    }

    static double getWeight(LabelState ls) {
        return ls.weight;
    }

    static int getSlot(LabelState ls) {
        return ls.slot;
    }
}
