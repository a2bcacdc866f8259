package b.util;

public final class Comparisons {
    private Comparisons() {
    }

    /** Returns -1, 0 or 1 as first is below, equal to or above second. */
    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }
}
