package graph.layout.penalty;

import graph.base.ValueProvider;

/**
 * Gets a value from one of two primary or two secondary getters, chosen by a condition.
 */
class CompositeMatcher {
    private final ValueProvider condition;
    private final ValueProvider primaryWhenMatched;
    private final ValueProvider primaryOtherwise;
    private final ValueProvider secondaryWhenMatched;
    private final ValueProvider secondaryOtherwise;
    private final ValueProvider primary = new ConditionalGetter(this);
    private final ValueProvider secondary = new InverseConditionalGetter(this);

    CompositeMatcher(final ValueProvider condition, final ValueProvider primaryWhenMatched, final ValueProvider primaryOtherwise,
                     final ValueProvider secondaryWhenMatched, final ValueProvider secondaryOtherwise) {
        this.condition = condition;
        this.primaryWhenMatched = primaryWhenMatched;
        this.primaryOtherwise = primaryOtherwise;
        this.secondaryWhenMatched = secondaryWhenMatched;
        this.secondaryOtherwise = secondaryOtherwise;
    }

    static ValueProvider conditionOf(final CompositeMatcher m) {
        return m.condition;
    }

    static ValueProvider primaryWhenMatched(final CompositeMatcher m) {
        return m.primaryWhenMatched;
    }

    static ValueProvider primaryOtherwise(final CompositeMatcher m) {
        return m.primaryOtherwise;
    }

    static ValueProvider secondaryWhenMatched(final CompositeMatcher m) {
        return m.secondaryWhenMatched;
    }

    static ValueProvider secondaryOtherwise(final CompositeMatcher m) {
        return m.secondaryOtherwise;
    }

    Object match(final Object item, final boolean secondary) {
        return (secondary ? this.secondary : this.primary).get(item);
    }
}
