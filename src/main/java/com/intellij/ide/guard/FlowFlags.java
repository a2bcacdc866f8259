package com.intellij.ide.guard;

public class FlowFlags {
    private static boolean flagged;

    public static boolean isFlagged() {
        return flagged;
    }

    public static void setFlagged(boolean flagged) {
        FlowFlags.flagged = flagged;
    }
}
