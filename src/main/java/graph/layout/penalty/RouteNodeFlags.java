/*
 * Immutable record of a route node's weight, flag bitmask and reversed flag, with a priority
 * derived once from the flags in the constructor.
 */
package graph.layout.penalty;

/**
 * Weight, type flags and resulting priority of a route node.
 */
class RouteNodeFlags {
    /**
     * Six distinct bits, 0 to 5; PINNED takes bit 5 (value 32).
     */
    static final byte PINNED = 1 << 5;
    static final byte SOURCE = 1 << 0;
    static final byte TARGET = 1 << 1;
    static final byte PORT = 1 << 2;
    static final byte GROUP = 1 << 3;
    static final byte BOUNDARY = 1 << 4;

    private final double weight;

    private final byte flags;
    private final int priority;
    private final boolean reversed;

    RouteNodeFlags(final double weight, final byte flags, final boolean reversed) {
        this.weight = weight;
        this.flags = flags;
        // The first matching flag wins: pinned -1000, boundary 16, group 15, port 10, otherwise 0;
        // SOURCE and TARGET do not change it. Example: GROUP | PORT (12) gives 15.
        this.priority = isPinned() ? -1000 : isBoundary() ? 16 : isGroup() ? 15 : isPort() ? 10 : 0;
        this.reversed = reversed;
    }

    public boolean isPinned() {
        return (flags & PINNED) != 0;
    }

    public boolean isSource() {
        return (flags & SOURCE) != 0;
    }

    public boolean isTarget() {
        return (flags & TARGET) != 0;
    }

    public boolean isPort() {
        return (flags & PORT) != 0;
    }

    public boolean isGroup() {
        return (flags & GROUP) != 0;
    }

    public boolean isBoundary() {
        return (flags & BOUNDARY) != 0;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isReversed() {
        return reversed;
    }

    public double getWeight() {
        return weight;
    }
}
